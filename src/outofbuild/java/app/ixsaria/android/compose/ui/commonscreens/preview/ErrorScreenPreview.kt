/*
 * Shows ErrorScreen in a preview under AppTheme's DEFAULT surface; both click handlers are no-ops,
 * so its buttons render but do nothing.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.ErrorScreen

@MultiplePreview
@Composable
fun ErrorScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        ErrorScreen(
            onReturnToCentralClicked = {},
            onFixSoundClicked = {},
        )
    }
}
