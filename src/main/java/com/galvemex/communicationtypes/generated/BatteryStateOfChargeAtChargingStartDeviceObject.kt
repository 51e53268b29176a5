/*
 * Wraps a BatteryStateOfCharge as a serializable singular device object under one fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryStateOfChargeAtChargingStartDeviceObject(
    override val content: BatteryStateOfCharge
) : SingularDeviceObject {
    /**
     * Set in the class body, not the constructor, so every instance gets this id and data-class
     * equals and copy ignore it.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE_OF_CHARGE_AT_CHARGING_START
}
