/*
 * Turns a plain (AdjustProgramActions) -> Unit callback into calls to the suspending
 * handleActionsWithState, using the fragment, change flag and sheet states captured at
 * construction, so the flag stays fixed for this launcher's life.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.compose.runtime.MutableState
import app.ixsaria.android.compose.ui.adjustprogram.AdjustProgramActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Forwards each selected action to the fragment's action handling in the given scope.
class AdjustProgramActionsLauncher(
	val scope: CoroutineScope,
	val fragment: AdjustProgramFragment,
	val hasUserMadeAnyChange: Boolean,
	val showEqualizerBottomSheetState: MutableState<Boolean>,
	val showInfoBottomSheetState: MutableState<Boolean>
) : (AdjustProgramActions) -> Unit {
	override fun invoke(actions: AdjustProgramActions) {
		// invoke cannot suspend, so each action gets its own coroutine and invoke returns without
		// waiting for handling to finish.
		scope.launch {
			handleActionsWithState(
				fragment,
				actions,
				hasUserMadeAnyChange,
				showEqualizerBottomSheetState,
				showInfoBottomSheetState
			)
		}
	}
}
