/*
 * Renders FittingSessionScreen for a preview inside the default app theme.
 */
package app.ixsaria.android.compose.ui.devices.connectionmanagement.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.connectionmanagement.FittingSessionScreen

@MultiplePreview
@Composable
private fun FittingSessionScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // The screen's only argument is passed by position as an empty lambda, so any action it
        // triggers does nothing in the preview.
        FittingSessionScreen(
            {}
        )
    }
}
