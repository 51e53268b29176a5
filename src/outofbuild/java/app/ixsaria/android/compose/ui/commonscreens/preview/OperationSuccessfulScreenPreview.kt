/*
 * Shows the success screen for a saved program under the DEFAULT theme, with a return-to-home
 * callback that does nothing.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.OperationSuccessfulScreen

@MultiplePreview
@Composable
fun OperationSuccessfulScreenPreview() {
    // operationTypeText takes a string resource id. Here it is the program-saved message.
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // onReturnToHome is empty, so tapping the return action leaves the preview unchanged.
        OperationSuccessfulScreen(
            onReturnToHome = {},
            operationTypeText = R.string.program_successfully_saved_message,
        )
    }
}
