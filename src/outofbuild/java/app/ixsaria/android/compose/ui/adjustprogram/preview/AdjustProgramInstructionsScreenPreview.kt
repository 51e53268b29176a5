/*
 * Renders AdjustProgramInstructionsScreen with a closeCallback that does nothing, called directly
 * without an AppTheme wrapper.
 */
package app.ixsaria.android.compose.ui.adjustprogram.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramInstructionsScreen

@Composable
fun AdjustProgramInstructionsScreenPreview() {
    AdjustProgramInstructionsScreen(
        closeCallback = {
        }
    )
}
