/*
 * Turns each battery status from an upstream flow into exactly one DialogEvent for the downstream
 * collector, as the per-item step of BatteryDialogFlow. The three low states build a LOW_BATTERY
 * dialog from the handler, each with its own message, and ALL_CHARGED yields NoDialog.
 */
package app.ixsaria.android.ui.common.hierrorhandling

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.common.batterylow.HiBatteryStatus
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogEvent
import kotlinx.coroutines.flow.FlowCollector

/** Maps each battery status to a low battery dialog, or to no dialog when all devices are charged. */
internal class BatteryDialogCollector<T>(
    private val collector: FlowCollector<DialogEvent>,
    private val handler: HiEventsDialogHandler<*>
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        // The cast does not allow null, so a null or other-typed item throws instead of emitting
        // anything.
        val info = value as HiBatteryStatus
        // There is no else branch, so this when must name every HiBatteryStatus entry, and a new
        // status needs its own branch.
        val dialogEvent = when (info) {
            HiBatteryStatus.LEFT_LOW -> DialogEvent.ShowDialog(
                handler.getLowBatteryWarningDialogConfig(R.string.low_battery_left_dialog_message),
                DialogEvent.DialogType.LOW_BATTERY
            )
            HiBatteryStatus.RIGHT_LOW -> DialogEvent.ShowDialog(
                handler.getLowBatteryWarningDialogConfig(R.string.low_battery_right_dialog_message),
                DialogEvent.DialogType.LOW_BATTERY
            )
            HiBatteryStatus.BOTH_LOW -> DialogEvent.ShowDialog(
                handler.getLowBatteryWarningDialogConfig(R.string.low_battery_both_dialog_message),
                DialogEvent.DialogType.LOW_BATTERY
            )
            HiBatteryStatus.ALL_CHARGED -> DialogEvent.NoDialog
        }
        // Every status, ALL_CHARGED included, sends one event, and this call suspends until the
        // downstream collector has handled it.
        collector.emit(dialogEvent)
    }
}
