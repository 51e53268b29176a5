/*
 * Renders the auto-on screen for tooling preview under the smoked app theme, with fixed sample
 * state and empty callbacks, so clicks and toggles change nothing.
 */
package app.ixsaria.android.compose.ui.devices.autoon.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.model.UiAutoOnState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.autoon.AutoOnScreen

@Composable
@MultiplePreview
private fun AutoOnPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // Shows a connected device with auto-on active; the second state flag is passed by
        // position as true.
        AutoOnScreen(
            isConnected = true,
            at4Clicked = {},
            onBackClicked = {},
            autoOnValue = UiAutoOnState(autoOnActive = true, true),
            autoOnChange = {},
        )
    }
}
