/*
 * Previews OtaInterruptedScreen under the DEFAULT AppTheme surface in two ways. One passes an
 * empty trailing lambda and the other leaves it out, so the screen can be compared with and
 * without that callback.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
fun OtaUpdateInterruptedScreenWithCancellingPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        OtaInterruptedScreen {}
    }
}

@MultiplePreview
@Composable
fun OtaUpdateInterruptedScreenNoCancellingPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        OtaInterruptedScreen()
    }
}
