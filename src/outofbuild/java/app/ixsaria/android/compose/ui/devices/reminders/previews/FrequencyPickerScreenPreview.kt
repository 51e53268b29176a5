/*
 * Renders FrequencyPickerScreen for design-time preview, wrapped in AppTheme with the SMOKED
 * surface and given fixed sample arguments.
 */
package app.ixsaria.android.compose.ui.devices.reminders.previews

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.reminders.FrequencyPickerScreen

@MultiplePreview
@Composable
fun PreviewFrequencyPickerScreen() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // Passes 2 and null positionally, and an empty trailing lambda, so interaction in the
        // preview triggers nothing.
        FrequencyPickerScreen(2, null) {}
    }
}
