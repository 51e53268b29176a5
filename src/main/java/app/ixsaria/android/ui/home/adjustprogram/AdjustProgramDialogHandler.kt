package app.ixsaria.android.ui.home.adjustprogram

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionDialogHandler
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Flows are collected in the view lifecycle scope, while delays run in the fragment scope, which
 * can outlive the view. The listed dialog types are handed to the base handler as ones that stay
 * after the view lifecycle ends.
 */
class AdjustProgramDialogHandler(
    private val fragment: Fragment,
    private val adjustProgramViewModel: AdjustProgramViewModel,
    private val backPressedManager: OnBackPressedManager,
    externalChangesViewModel: AdjustProgramExternalActionViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : AdjustProgramExternalActionDialogHandler(
    fragment,
    externalChangesViewModel,
    dialogsThatShouldRemainAfterViewLifecycleEnds = listOf(
        DialogEvent.DialogType.CONFIRMATION,
        DialogEvent.DialogType.CUSTOM_PROGRAM_LIMIT_REACHED,
        DialogEvent.DialogType.PROGRAM_LIMIT_REACHED,
        DialogEvent.DialogType.DISCONNECTED_HIS,
        DialogEvent.DialogType.PROGRAM_CHANGE
    ),
    collectScope,
    delayScope
) {


    override fun getFlowsThatShouldTriggerDialog(): List<Flow<DialogEvent>> {
        val flowsThatShouldTriggerDialog = super.getFlowsThatShouldTriggerDialog()
        val userTriggeredNavigationEventFlow =
            adjustProgramViewModel.userTriggeredNavigationEventFlow
        // The base flows come first. Every user navigation event maps to exactly one DialogEvent,
        // so events that need no dialog still emit NoDialog.
        return flowsThatShouldTriggerDialog + userTriggeredNavigationEventFlow.map {
            handleUserTriggeredEvent(it)
        }
    }

    private fun handleUserTriggeredEvent(navigationEvent: AdjustProgramViewModel.NavigationEvent): DialogEvent {
        // Only REPLACE, REPLACE_WHEN_SAME_BASE_PROGRAM and CLOSE_WITHOUT_SAVING show a dialog; any
        // other event yields NoDialog.
        return when (navigationEvent) {
            AdjustProgramViewModel.NavigationEvent.REPLACE -> {
                val programLimitReachedConfig = getProgramLimitReachedConfig(
                    messageResId = R.string.eadjust_savenewprogram_limitreachedalert_max10_message,
                    isBaseProgramLimitReached = false
                )
                DialogEvent.ShowDialog(
                    programLimitReachedConfig,
                    DialogEvent.DialogType.PROGRAM_LIMIT_REACHED
                )
            }

            // This uses the max4 message and its own dialog type, and passes true so the deletable
            // programs screen knows the base program limit was reached.
            AdjustProgramViewModel.NavigationEvent.REPLACE_WHEN_SAME_BASE_PROGRAM -> {
                val programLimitReachedConfig = getProgramLimitReachedConfig(
                    messageResId = R.string.eadjust_savenewprogram_limitreachedalert_max4_message,
                    isBaseProgramLimitReached = true
                )
                DialogEvent.ShowDialog(
                    programLimitReachedConfig,
                    DialogEvent.DialogType.CUSTOM_PROGRAM_LIMIT_REACHED
                )
            }

            AdjustProgramViewModel.NavigationEvent.CLOSE_WITHOUT_SAVING -> {
                val discardChangesConfig = getConfirmCloseConfig()
                DialogEvent.ShowDialog(discardChangesConfig, DialogEvent.DialogType.CONFIRMATION)
            }

            else -> DialogEvent.NoDialog
        }
    }

    private fun getConfirmCloseConfig(): DialogConfigBuilder {
        return config {
            titleResId = R.string.remotecontrol_alert_closewithoutsaving_title
            textResId = R.string.remotecontrol_alert_closewithoutsaving_message
            confirmButtonTitleResId = R.string.remotecontrol_alert_closewithoutsaving_button_yes
            dismissButtonTitleResId = R.string.remotecontrol_alert_closewithoutsaving_button_cancel
            confirmButtonOnClick = {
                // Back behaviour is reset before leaving, so the confirmed exit does not go
                // through the custom back handling again.
                backPressedManager.resetBackBehaviour()
                fragment.navigateBack()
            }
        }
    }

    /**
     * Both limit dialogs share this layout. Only the message and the flag passed to the deletable
     * programs screen differ.
     */
    private fun getProgramLimitReachedConfig(
        @StringRes messageResId: Int,
        isBaseProgramLimitReached: Boolean
    ): DialogConfigBuilder {
        return config {
            titleResId = R.string.eadjust_savenewprogram_limitreachedalert_title
            textResId = messageResId
            dismissButtonTitleResId = R.string.eadjust_savenewprogram_limitreachedalert_button_close
            confirmButtonTitleResId = R.string.eadjust_savenewprogram_limitreachedalert_button_manage
            confirmButtonOnClick = {
                fragment.navigate(
                    AdjustProgramFragmentDirections.actionAdjustProgramFragmentToDeletableProgramsFragment(
                        isBaseProgramLimitReached
                    )
                )
            }
        }
    }
}
