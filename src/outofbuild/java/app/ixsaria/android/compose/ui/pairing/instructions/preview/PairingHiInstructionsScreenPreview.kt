/*
 * Previews the pairing instructions screen on the default theme surface, with an empty next-step
 * callback and a null product image URL.
 */
package app.ixsaria.android.compose.ui.pairing.instructions.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.instructions.PairingHiInstructionsScreen

@MultiplePreview
@Composable
private fun PairingHiInstructionsScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        PairingHiInstructionsScreen(
            onNextStepClicked = {},
            productImageUrl = null,
        )
    }
}
