/*
 * Gives three views of the send-log-file UI, each inside the default-surface app theme. They show
 * the bare layout, the full screen, and the full screen given an error loading state. The
 * callbacks are empty lambdas, so using the controls has no effect.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
fun SendLogFilePreview() =
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        SendLogFileLayout(
            enabled = true,
            loadingState = AppLoadingState.NOT_STARTED,
            onSendLogFile = {},
        )
    }

@MultiplePreview
@Composable
fun SendLogFileScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        SendLogFileScreen(
            onNavAction = {},
            viewModel = SendLogFileViewModel(),
        )
    }
}

@MultiplePreview
@Composable
fun SendLogFileScreenWithErrorPreview() =
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        // Passes loadingState explicitly. The preview above leaves it out, so it gets whatever
        // default the screen declares.
        SendLogFileScreen(
            onNavAction = {},
            viewModel = SendLogFileViewModel(),
            loadingState = AppLoadingState.AppError(titleRes = R.string.app_error),
        )
    }
