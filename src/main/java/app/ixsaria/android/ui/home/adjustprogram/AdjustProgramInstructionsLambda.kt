/*
 * Exposes AdjustProgramInstructionsScreen as a composable that passes through only the dismiss
 * callback.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramInstructionsScreen

@Composable
fun AdjustProgramInstructionsLambda(onDismiss: () -> Unit) {
    AdjustProgramInstructionsScreen(
        onDismiss
    )
}
