/*
 * Wraps a ChargingStateBox as the singular device object with its id fixed to
 * BATTERY_CHARGING_STATE.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryChargingStateDeviceObject(
    override val content: ChargingStateBox
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_CHARGING_STATE
}
