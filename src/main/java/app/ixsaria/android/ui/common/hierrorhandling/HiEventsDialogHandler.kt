package app.ixsaria.android.ui.common.hierrorhandling

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel
import app.ixsaria.ui.common.ui.common.connection.HiConnectingToggleable
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogConfigBuilder
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shows the low battery and hearing aid connection error dialogs over [context]. Confirm buttons
 * of the error dialogs stop connecting; the bimodal setup one also unpairs. The collectScope
 * default reads viewLifecycleOwner, so construct only after the view is created.
 */
internal open class HiEventsDialogHandler<T>(
    private val context: T,
    private val lowBatteryWarningViewModel: LowBatteryWarningViewModel,
    private val connectionProblemViewModel: HiConnectionErrorEventViewModel,
    collectScope: CoroutineScope = context.viewLifecycleOwner.lifecycleScope,
    delayScope: CoroutineScope = context.lifecycleScope
) : DialogHandler(context, DEFAULT_ENABLED_DIALOG_TYPES, collectScope, delayScope) where T : Fragment, T : HiConnectingToggleable {

    override fun getFlowsThatShouldTriggerDialog(): List<Flow<DialogEvent>> = listOf(
        BatteryDialogFlow(lowBatteryWarningViewModel.showLowBatteryWarningDialogFlow, this),
        ConnectionErrorDialogFlow(connectionProblemViewModel.connectionErrorEventFlow, this)
    )

    internal fun getLowBatteryWarningDialogConfig(@StringRes messageResId: Int): DialogConfigBuilder = config {
        titleResId = R.string.low_battery_dialog_title
        textResId = messageResId
        persistent = false
    }

    internal fun getBimodalSetupDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.remotecontrol_alert_bimodalsetup_title
        textResId = R.string.remotecontrol_alert_bimodalsetup_message
        confirmButtonTitleResId = R.string.remotecontrol_alert_bimodalsetup_unpair
        confirmButtonOnClick = {
            context.stopHiConnecting()
            connectionProblemViewModel.unpairDevices()
        }
    }

    internal fun getNoNetworkDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.remotecontrol_alert_nointernet_title
        textResId = R.string.remotecontrol_alert_nointernet_message
    }

    internal fun getInconsistentFittingDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.inconsistent_fitting_error_dialog_title
        textResId = R.string.inconsistent_fitting_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        confirmButtonOnClick = InconsistentFittingStopHiConnecting(context)
    }

    internal fun getUnknownPersistenceSchemaDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.unknown_persistence_schema_error_dialog_title
        textResId = R.string.unknown_persistence_schema_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        confirmButtonOnClick = UnknownPersistenceSchemaStopHiConnecting(context)
    }

    internal fun getIncompatibleFirmwareDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.incompatible_firmware_error_dialog_title
        textResId = R.string.incompatible_firmware_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        confirmButtonOnClick = IncompatibleFirmwareStopHiConnecting(context)
    }

    internal fun getIncompatibleDevicesDialogConfig(): DialogConfigBuilder = config {
        titleResId = R.string.incompatible_devices_error_dialog_title
        textResId = R.string.incompatible_devices_error_dialog_message
        confirmButtonTitleResId = R.string.corrupted_hi_button
        confirmButtonOnClick = IncompatibleDevicesStopHiConnecting(context)
    }

    companion object {
        /** The types that the flows above emit as ShowDialog. */
        val DEFAULT_ENABLED_DIALOG_TYPES = listOf(
            DialogEvent.DialogType.LOW_BATTERY,
            DialogEvent.DialogType.BIMODAL_SETUP,
            DialogEvent.DialogType.FITTING_BLOB_DOWNLOAD,
            DialogEvent.DialogType.INCONSISTENT_FITTING,
            DialogEvent.DialogType.UNKNOWN_PERSISTENCE_SCHEMA,
            DialogEvent.DialogType.INCOMPATIBLE_FIRMWARE,
            DialogEvent.DialogType.INCOMPATIBLE_DEVICES
        )
    }
}
