/*
 * Converts a battery-state feature into a BatteryState by clamping the charge percentage to
 * 0..100, so that 130 becomes 100 and -5 becomes 0.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol

import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature

internal object BatteryStateMapper : (BatteryStateFeature) -> BatteryState {
    override fun invoke(batt: BatteryStateFeature): BatteryState = BatteryState(batt.chargePercentage.coerceIn(0..100), batt.isCharging)
}
