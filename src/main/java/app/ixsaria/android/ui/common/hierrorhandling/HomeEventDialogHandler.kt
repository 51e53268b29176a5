/*
 * Adds home-screen dialogs to the shared error-dialog handler, showing them over the given
 * fragment. The constructor puts PROGRAM_CHANGE in the default enabled dialog types. The
 * overridden flow list adds two sources to the base ones: mute-status errors become an unmute
 * error dialog, and broadcast join failures become a dialog whose retry opens the Auracast
 * assistant. The default collect scope reads the fragment's viewLifecycleOwner, so the handler
 * must be built once the fragment's view exists.
 */
package app.ixsaria.android.ui.common.hierrorhandling

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel
import app.ixsaria.android.ui.home.HomeFragmentDirections
import app.ixsaria.android.ui.home.auracast.AuracastAssistantStep
import app.ixsaria.android.ui.home.programs.HiProgramViewModel
import app.ixsaria.android.ui.home.volume.VolumeControlViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Class responsible for displaying dialogs with errors/problems.
 * All dialogs will be displayed over provided [fragment].
 *
 * It is a concrete implementation of [HiEventsDialogHandler] for [HomeFragment].
 */
internal class HomeEventDialogHandler<T>(
    lowBatteryWarningViewModel: LowBatteryWarningViewModel,
    connectionProblemViewModel: HiConnectionErrorEventViewModel,
    override val fragment: T,
    private val volumeControlViewModel: VolumeControlViewModel,
    private val programViewModel: HiProgramViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope,
) : HiEventsDialogHandler<T>(
    context = fragment,
    lowBatteryWarningViewModel = lowBatteryWarningViewModel,
    connectionProblemViewModel = connectionProblemViewModel,
    collectScope = collectScope,
    delayScope = delayScope
) where T : Fragment, T : HiConnectingToggleable {

    init {
        // Adds PROGRAM_CHANGE to the base default set so that this type, which the join-failure
        // dialog uses, starts out enabled.
        changeDefaultEnabledDialogs(HiEventsDialogHandler.DEFAULT_ENABLED_DIALOG_TYPES + DialogEvent.DialogType.PROGRAM_CHANGE)
    }

    /**
     * Each read builds a new list with newly mapped flows, keeping the base flows first and then
     * the two added ones.
     */
    override val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>>
        get() {
        val result = super.flowsThatShouldTriggerDialog

        // The emitted error value is ignored, and each emission becomes one ShowDialog event of
        // type ADVANCED_UNMUTE.
        val muteStatusFlow = volumeControlViewModel.updateMuteStatusErrorFlow.map {
            DialogEvent.ShowDialog(
                config = getAdvancedUnmutingErrorDialog(),
                dialogType = DialogEvent.DialogType.ADVANCED_UNMUTE
            )
        }
        // Like the mute flow, each join failure maps to one event, tagged PROGRAM_CHANGE so the
        // type enabled in init applies to it.
        val joinFailedFlow = programViewModel.audioBroadcastJoinFailedFlow.map {
            DialogEvent.ShowDialog(
                config = getAudioJoinFailedDialog(),
                dialogType = DialogEvent.DialogType.PROGRAM_CHANGE
            )
        }
        return result + muteStatusFlow + joinFailedFlow
    }

    /**
     * Sets only a title and message, with no button titles or click actions, unlike the
     * join-failure dialog.
     */
    private fun getAdvancedUnmutingErrorDialog(): DialogConfigBuilder = config {
        titleResId = R.string.remotecontrol_alert_notabletoaccess_title
        textResId = R.string.remotecontrol_alert_notabletoaccess_message
        persistent = false
    }

    private fun getAudioJoinFailedDialog(): DialogConfigBuilder = config {
        titleResId = R.string.auracast_join_error_dialog_title
        textResId = R.string.auracast_join_error_dialog_message
        confirmButtonTitleResId = R.string.common_action_try_again
        dismissButtonTitleResId = R.string.common_action_cancel
        // Try again sends the user from home to the Auracast assistant at its SCAN step to look
        // for broadcasts again.
        confirmButtonOnClick = {
            fragment.navigate(
                directions = HomeFragmentDirections.actionHomeFragmentToAuracastAssistantFragment(
                    AuracastAssistantStep.SCAN
                )
            )
        }
    }
}
