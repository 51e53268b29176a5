/*
 * Previews OtaSystemCheckScreen filling the whole preview area inside AppTheme with the SMOKED
 * surface type, rendered in every configuration that MultiplePreview defines.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
private fun SystemCheckViewPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        OtaSystemCheckScreen(modifier = Modifier.fillMaxSize())
    }
}
