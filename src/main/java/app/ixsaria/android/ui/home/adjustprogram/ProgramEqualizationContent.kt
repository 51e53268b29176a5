/*
 * Thin composable that passes the three optional equalizer items, in bass, middle, treble order,
 * and the equalization action callback straight to the shared bottom sheet content, adding no
 * layout or state.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationActions
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationBottomSheetContent
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem

@Composable
internal fun ProgramEqualizationContent(
	bassEqualizerItem: EqualizerItem?,
	middleEqualizerItem: EqualizerItem?,
	trebleEqualizerItem: EqualizerItem?,
	actions: (AdjustProgramEqualizationActions) -> Unit
) {
	AdjustProgramEqualizationBottomSheetContent(
		bassEqualizerItem,
		middleEqualizerItem,
		trebleEqualizerItem,
		actions
	)
}
