package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Maps each connection error event to the dialog to show; null or unmapped events yield no dialog. */
internal class ConnectionErrorDialogCollector<T>(
    private val collector: FlowCollector<DialogEvent>,
    private val handler: HiEventsDialogHandler<*>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // A non-null value that is not a ConnectionErrorEvent throws ClassCastException here; null
        // passes the cast and falls to the else branch.
        val connectionError = value as HiConnectionErrorEventViewModel.ConnectionErrorEvent?
        val dialogEvent = when (connectionError) {
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.BIMODAL_SETUP -> DialogEvent.ShowDialog(
                handler.getBimodalSetupDialogConfig(),
                DialogEvent.DialogType.BIMODAL_SETUP
            )
            // A failed fitting blob download reuses the no-network dialog config but keeps its own
            // dialog type.
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.FITTING_BLOB_DOWNLOAD -> DialogEvent.ShowDialog(
                handler.getNoNetworkDialogConfig(),
                DialogEvent.DialogType.FITTING_BLOB_DOWNLOAD
            )
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCONSISTENT_FITTING -> DialogEvent.ShowDialog(
                handler.getInconsistentFittingDialogConfig(),
                DialogEvent.DialogType.INCONSISTENT_FITTING
            )
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.UNKNOWN_PERSISTENCE_SCHEMA -> DialogEvent.ShowDialog(
                handler.getUnknownPersistenceSchemaDialogConfig(),
                DialogEvent.DialogType.UNKNOWN_PERSISTENCE_SCHEMA
            )
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_FIRMWARE -> DialogEvent.ShowDialog(
                handler.getIncompatibleFirmwareDialogConfig(),
                DialogEvent.DialogType.INCOMPATIBLE_FIRMWARE
            )
            HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_DEVICES -> DialogEvent.ShowDialog(
                handler.getIncompatibleDevicesDialogConfig(),
                DialogEvent.DialogType.INCOMPATIBLE_DEVICES
            )
            else -> DialogEvent.NoDialog
        }
        // Every incoming value yields exactly one emission, NoDialog included, so output items
        // match source items one for one.
        collector.emit(dialogEvent)
    }
}
