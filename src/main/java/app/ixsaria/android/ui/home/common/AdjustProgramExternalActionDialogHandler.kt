/*
 * Turns error events from the adjust-program view model into dialog events for the DialogHandler
 * base class. The class reads these from flowsThatShouldTriggerDialog. Each ErrorEvent value maps
 * to a ShowDialog with its own config and dialog type, and anything else maps to NoDialog. Most
 * dialogs clear the view model's errors and go to the home fragment when confirmed. The cros
 * no-internet dialog instead offers an app restart on confirm, and does the reset and navigation
 * on cancel.
 */
package app.ixsaria.android.ui.home.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.activities.AppRestartingActivity
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel.ErrorEvent
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The enabled types passed in are extended with the three types this handler emits, and distinct()
 * drops repeats. So passing INTERNET_OFF still leaves it in the list once, and every type mapped
 * below is always enabled in the base.
 */
open class AdjustProgramExternalActionDialogHandler(
    override val fragment: Fragment,
    private val externalChangesViewModel: AdjustProgramExternalActionViewModel,
    defaultEnabledDialogTypes: List<DialogEvent.DialogType>,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : DialogHandler(
    fragment = fragment,
    defaultEnabledDialogTypes = (defaultEnabledDialogTypes + listOf(
        DialogEvent.DialogType.PROGRAM_CHANGE,
        DialogEvent.DialogType.DISCONNECTED_HIS,
        DialogEvent.DialogType.INTERNET_OFF,
    )).distinct(),
    collectScope = collectScope,
    delayScope = delayScope
) {

    /**
     * The getter builds a new list and a new mapped flow each time it is read, rather than caching
     * one.
     */
    override val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>>
        get() {
        return listOf(
            externalChangesViewModel.errorMessageFlow.map { handleExternalEvent(it) }
        )
    }

    /**
     * A null event, or any ErrorEvent not listed here, yields NoDialog. Both no-network variants
     * share the INTERNET_OFF type and differ only in their config.
     */
    private fun handleExternalEvent(event: ErrorEvent?): DialogEvent =
        when (event) {
            ErrorEvent.NO_NETWORK_ERROR -> DialogEvent.ShowDialog(
                getNoInternetConfig(),
                DialogEvent.DialogType.INTERNET_OFF
            )

            ErrorEvent.NO_NETWORK_ERROR_CROS -> DialogEvent.ShowDialog(
                getNoInternetCrosConfig(),
                DialogEvent.DialogType.INTERNET_OFF
            )

            ErrorEvent.EXTERNAL_EVENT -> DialogEvent.ShowDialog(
                getExternalChangeConfig(),
                DialogEvent.DialogType.PROGRAM_CHANGE
            )

            ErrorEvent.CONNECTION_LOST -> DialogEvent.ShowDialog(
                getConnectionLostConfig(),
                DialogEvent.DialogType.DISCONNECTED_HIS
            )

            else -> DialogEvent.NoDialog
        }

    private fun getNoInternetConfig(): DialogConfigBuilder =
        getDialogConfig(
            R.string.remotecontrol_alert_nointernet_title,
            R.string.eadjust_fitting_state_translations_failed_alert_message
        )

    /**
     * This is the only config with explicit button titles and a dismiss action. Confirm restarts
     * the app, while cancel does the same reset and navigation as the shared config.
     */
    private fun getNoInternetCrosConfig(): DialogConfigBuilder = config {
        titleResId = R.string.remotecontrol_alert_nointernet_title
        textResId = R.string.eadjust_fitting_state_translations_failed_alert_message_cros
        confirmButtonTitleResId =
            R.string.eadjust_fitting_state_translations_failed_alert_message_cros_button_restart_android
        // The application context is passed to the restart. requireContext throws if the fragment
        // is no longer attached when the button is pressed.
        confirmButtonOnClick = {
            AppRestartingActivity.triggerRestart(fragment.requireContext().applicationContext)
        }
        dismissButtonTitleResId = R.string.common_action_cancel
        dismissButtonOnClick = {
            externalChangesViewModel.resetAllBasicRemoteControlErrors()
            fragment.navigate(app.ixsaria.android.R.id.action_open_homeFragment)
        }
    }

    private fun getConnectionLostConfig(): DialogConfigBuilder =
        getDialogConfig(
            R.string.device_connection_lost_alert_title,
            R.string.device_connection_lost_alert_message,
        )

    private fun getExternalChangeConfig(): DialogConfigBuilder =
        getDialogConfig(
            R.string.remotecontrol_alert_externalchange_title,
            R.string.remotecontrol_alert_externalchange_messageextended,
        )

    /**
     * This shared config sets no button titles. Its confirm action clears the view model's errors
     * before navigating home, so the home screen does not start with a stale error.
     */
    private fun getDialogConfig(title: Int, message: Int): DialogConfigBuilder = config {
        titleResId = title
        textResId = message
        confirmButtonOnClick = {
            externalChangesViewModel.resetAllBasicRemoteControlErrors()
            fragment.navigate(app.ixsaria.android.R.id.action_open_homeFragment)
        }
    }

}
