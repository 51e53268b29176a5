/*
 * Connects the fragment's handleActions to Compose state: the lambdas it receives mark the program
 * as adjusted on the view model and store whatever Boolean the fragment passes as the equalizer or
 * info sheet visibility.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.MutableState
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramActions

internal suspend fun handleActionsWithState(
	fragment: AdjustProgramFragment,
	actions: AdjustProgramActions,
	hasUserMadeAnyChange: Boolean,
	showEqualizerBottomSheetState: MutableState<Boolean>,
	showInfoBottomSheetState: MutableState<Boolean>
) {
	fragment.handleActions(
		actions,
		{ fragment.adjustProgramViewModel.onProgramAdjustedByUser() },
		{ showEqualizerBottomSheetState.value = it },
		{ showInfoBottomSheetState.value = it },
		hasUserMadeAnyChange
	)
}
