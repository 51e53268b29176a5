/*
 * Shows the program selection bottom sheet from the current program state, the broadcast-audio
 * support flag and the adjust-button state. The user's choices are reported through the actions
 * callback.
 */
package app.ixsaria.android.ui.home

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.SelectableHiProgram
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.ui.home.HomeScreenActions
import app.ixsaria.android.compose.ui.home.bottomsheets.ProgramSelectionBottomSheetContent

internal class HomeScreenProgramSheetLambda(
    private val uiProgramState: UiProgramState,
    private val isBroadcastAudioFeaturesSupported: Boolean,
    private val adjustButtonState: ButtonState,
    private val actions: (HomeScreenActions) -> Unit,
) {

    @Composable
    operator fun invoke(onDismiss: () -> Unit) {
        // The cast throws ClassCastException unless the program state is a SelectableHiProgram, so
        // the sheet must only be opened in that state.
        ProgramSelectionBottomSheetContent(
            uiProgramState as SelectableHiProgram,
            isBroadcastAudioFeaturesSupported,
            adjustButtonState,
            actions,
        )
    }
}
