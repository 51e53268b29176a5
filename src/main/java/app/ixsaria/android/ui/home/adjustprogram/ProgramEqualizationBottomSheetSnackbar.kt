/*
 * Wraps the bass, middle and treble equalizer controls in a box that can show a snackbar over
 * them, forwarding the equalizer items and action callback unchanged.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramEqualizationActions
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration

@Composable
internal fun ProgramEqualizationBottomSheetSnackbar(
	snackbarConfiguration: SnackbarConfiguration?,
	onSnackbarDismissed: () -> Unit,
	bassEqualizerItem: EqualizerItem?,
	middleEqualizerItem: EqualizerItem?,
	trebleEqualizerItem: EqualizerItem?,
	actions: (AdjustProgramEqualizationActions) -> Unit,
) {
	// The nullable items are passed on unchecked, so any handling of a missing band happens
	// further down. Showing and dismissing the snackbar is left to BoxWithSnackbar through the
	// configuration and dismiss callback.
	BoxWithSnackbar(
		configuration = snackbarConfiguration,
		onDismiss = onSnackbarDismissed,
		content = {
			ProgramEqualizationContent(
				bassEqualizerItem,
				middleEqualizerItem,
				trebleEqualizerItem,
				actions
			)
		}
	)
}
