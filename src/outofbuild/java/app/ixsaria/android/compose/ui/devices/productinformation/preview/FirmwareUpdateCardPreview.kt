/*
 * Shows FirmwareUpdateCard in previews under AppTheme with the SMOKED surface, using fixed
 * dotted-number strings, two Boolean flags and no-op callbacks.
 */
package app.ixsaria.android.compose.ui.devices.productinformation.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.productinformation.FirmwareUpdateCard

@MultiplePreview
@Composable
private fun FirmwareUpdateCardPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
        // Arguments are positional, so their meaning follows FirmwareUpdateCard's parameter order.
        FirmwareUpdateCard(
            "11.22.44.44",
            "4.1.1.2.1.0.5",
            true,
            false,
            {},
            {}
        )
    }
}
