/*
 * Turns navigation events from DeletableProgramsViewModel into confirmation dialogs, alongside
 * whatever dialog flows the base handler already supplies. Each event is mapped to a DialogEvent
 * by handleUserTriggeredEvent. SELECT_PROGRAM_TO_DELETE is the only event that opens a dialog.
 * Confirming that dialog navigates to the save-program screen in replace mode for the view model's
 * selected program.
 */
package app.ixsaria.android.ui.home.savenewprogram

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionDialogHandler
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Handler for dialogs in the deletable programs screen.
 * Handles confirmation dialogs when the user tries to save a program
 * but has reached the maximum number of saved programs.
 */
class DeletableProgramsDialogHandler(
    fragment: Fragment,
    private val viewModel: DeletableProgramsViewModel,
    externalChangesViewModel: AdjustProgramExternalActionViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope,
) : AdjustProgramExternalActionDialogHandler(
    fragment,
    externalChangesViewModel,
    listOf(DialogEvent.DialogType.CONFIRMATION),
    collectScope,
    delayScope,
) {

    /**
     * This is a getter, so every read builds a new list and a new mapped flow. The base class
     * flows come first and the view-model flow is appended after them.
     */
    override val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>>
        get() =
        super.flowsThatShouldTriggerDialog +
            listOf(
                viewModel.userTriggeredNavigationEventFlow.map { navigationEvent ->
                    handleUserTriggeredEvent(navigationEvent)
                },
            )

    /**
     * Any other event becomes NoDialog, so only SELECT_PROGRAM_TO_DELETE opens anything.
     */
    fun handleUserTriggeredEvent(
        navigationEvent: DeletableProgramsViewModel.NavigationEvent,
    ): DialogEvent =
        when (navigationEvent) {
            DeletableProgramsViewModel.NavigationEvent.SELECT_PROGRAM_TO_DELETE -> {
                DialogEvent.ShowDialog(
                    getProgramLimitReachedConfig(),
                    DialogEvent.DialogType.CONFIRMATION,
                )
            }

            else -> DialogEvent.NoDialog
        }

    /**
     * Returns confirmation dialog configuration.
     */
    private fun getProgramLimitReachedConfig(): DialogConfigBuilder =
        config {
            titleResId = R.string.eadjust_manageprograms_overwritealert_title
            textResId = R.string.eadjust_manageprograms_overwritealert_description
            dismissButtonTitleResId = R.string.eadjust_manageprograms_overwritealert_cancelaction
            confirmButtonTitleResId = R.string.eadjust_manageprograms_overwritealert_confirmaction
            // selectedProgramId is read when the button is tapped, not when the config is built.
            // The replace target is therefore whatever program is selected at that moment.
            confirmButtonOnClick = {
                fragment.navigate(
                    DeletableProgramsFragmentDirections
                        .actionDeletableProgramsFragmentToSaveProgramContentFragment(
                            SaveProgramContentActionType.Replace(viewModel.selectedProgramId),
                        ),
                )
            }
        }
}
