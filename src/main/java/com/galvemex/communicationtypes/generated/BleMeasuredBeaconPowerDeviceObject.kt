/*
 * Binds a BleMeasuredBeaconPower value to the fixed BLE_MEASURED_BEACON_POWER id, exposing it as a
 * singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BleMeasuredBeaconPowerDeviceObject(
    override val content: BleMeasuredBeaconPower,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BLE_MEASURED_BEACON_POWER
}
