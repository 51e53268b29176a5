/*
 * Shows the remote support home screen in the default-surface app theme, with a newly built view
 * model and navigation and menu callbacks that do nothing.
 */
package app.ixsaria.android.compose.ui.support.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
fun RemoteSupportHomeScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        RemoteSupportHomeScreen(
            onNavAction = {},
            onSelectRemoteSupportMenuOption = {},
            viewModel = RemoteSupportHomeViewModel(),
        )
    }
}
