/*
 * Renders the CROS balance modifier card for preview only. It wraps the card in the default app
 * theme and fills it from a fixed mock value.
 */
package app.ixsaria.android.compose.ui.home.preview.modifiers

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

@MultiplePreview
@Composable
fun CrosBalanceModifierViewPreview() {
    AppTheme(surfaceType = AppThemeSurfaceType.DEFAULT) {
        // The card's content comes only from cardMod on the mocks object. To change what the
        // preview shows, edit that mock.
        PhonakPageCard(
            modifier =
                CrosBalanceModifierVMPreviewMocks.cardMod
        )
    }
}
