/*
 * Turns connection error events from HiConnectionErrorEventViewModel into dialog events for a
 * fragment that is also HiConnectingToggleable. DialogHandler receives the fragment, the enabled
 * dialog types and two coroutine scopes, and reads flowsThatShouldTriggerDialog as its event
 * source. Each recognised event maps to a ShowDialog carrying a freshly built config. Every
 * confirm action calls stopHiConnecting on the fragment, and the bimodal case also unpairs
 * devices.
 */
package app.ixsaria.health

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The fragment must be both a Fragment and HiConnectingToggleable. The collectScope default reads
 * viewLifecycleOwner, so building with the default before the fragment has a view throws.
 * delayScope defaults to the fragment's own lifecycle scope.
 */
internal class HealthDialogHandler<T>(
    override val fragment: T,
    private val connectionProblemViewModel: HiConnectionErrorEventViewModel,
    collectScope: CoroutineScope = fragment.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = fragment.lifecycleScope
) : DialogHandler(fragment, DEFAULT_ENABLED_DIALOG_TYPES, collectScope, delayScope) where T : Fragment, T : HiConnectingToggleable {

    /**
     * This is a getter, so each read builds a new list holding one mapped flow. The mapping calls
     * a config builder on every emission: two INCOMPATIBLE_FIRMWARE events yield two separate
     * ShowDialog configs.
     */
    override val flowsThatShouldTriggerDialog: List<Flow<DialogEvent>> get() =
        listOf(connectionProblemViewModel.connectionErrorEventFlow.map { event ->
            when (event) {
                // Only these three events produce a dialog; any other value falls through to
                // NoDialog.
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.BIMODAL_SETUP -> DialogEvent.ShowDialog(
                    getBimodalSetupDialogConfig(),
                    DialogEvent.DialogType.BIMODAL_SETUP
                )
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_FIRMWARE -> DialogEvent.ShowDialog(
                    getIncompatibleFirmwareDialogConfig(),
                    DialogEvent.DialogType.INCOMPATIBLE_FIRMWARE
                )
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_DEVICES -> DialogEvent.ShowDialog(
                    getIncompatibleDevicesDialogConfig(),
                    DialogEvent.DialogType.INCOMPATIBLE_DEVICES
                )
                else -> DialogEvent.NoDialog
            }
        })

    internal fun getBimodalSetupDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.remotecontrol_alert_bimodalsetup_title
        textResId = R.string.remotecontrol_alert_bimodalsetup_message
        confirmButtonTitleResId = R.string.remotecontrol_alert_bimodalsetup_unpair
        // Stops connecting on the fragment first, then asks the view model to unpair.
        confirmButtonOnClick = {
            fragment.stopHiConnecting()
            connectionProblemViewModel.unpairDevices()
        }
    }

    internal fun getIncompatibleFirmwareDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.incompatible_firmware_error_dialog_title
        textResId = R.string.incompatible_firmware_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        // A bound reference to this handler's fragment; the incompatible devices dialog reuses the
        // same button title and action.
        confirmButtonOnClick = fragment::stopHiConnecting
    }

    internal fun getIncompatibleDevicesDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.incompatible_devices_error_dialog_title
        textResId = R.string.incompatible_devices_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        confirmButtonOnClick = fragment::stopHiConnecting
    }

    private companion object {
        /**
         * Lists exactly the three types that flowsThatShouldTriggerDialog can emit, and is handed
         * to DialogHandler as its enabled set.
         */
        val DEFAULT_ENABLED_DIALOG_TYPES = listOf(
            DialogEvent.DialogType.BIMODAL_SETUP,
            DialogEvent.DialogType.INCOMPATIBLE_FIRMWARE,
            DialogEvent.DialogType.INCOMPATIBLE_DEVICES
        )
    }
}
