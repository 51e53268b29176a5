/*
 * Mirrors a `BatteryState` as observable properties. Each field fires its own
 * `BatteryStateFeatureTrackableProperty` on `propertyChanged`, and only when `update` brings a
 * different value.
 */
package com.galvemex.remotecontrol.implementation.features.batterystate

import com.galvemex.remotecontrol.BatteryState
import com.galvemex.remotecontrol.implementation.common.doOnNotEqual
import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeature
import com.galvemex.remotecontrol.interfacemodel.features.batterystate.BatteryStateFeatureTrackableProperty
import com.galvemex.remotecontrol.interfacemodel.features.common.Updatable

class BatteryStateFeatureImpl(state: BatteryState) :
    BatteryStateFeature, Updatable<BatteryState> {

    override val propertyChanged = RecurringEvent<BatteryStateFeatureTrackableProperty>()

    /**
     * An equal value is neither stored nor announced.
     */
    override var chargePercentage: Int by doOnNotEqual(state.chargePercentage) {
        propertyChanged.notify(BatteryStateFeatureTrackableProperty.CHARGE_PERCENTAGE)
    }

    override var isCharging: Boolean by doOnNotEqual(state.isCharging) {
        propertyChanged.notify(BatteryStateFeatureTrackableProperty.CHARGING_STATE)
    }

    /**
     * Fields are compared separately, so a change to both fires `CHARGE_PERCENTAGE` and then
     * `CHARGING_STATE`, and an identical state fires nothing.
     */
    override fun update(from: BatteryState) {
        chargePercentage = from.chargePercentage
        isCharging = from.isCharging
    }
}
