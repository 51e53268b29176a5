/*
 * Wraps a RollingLogStatus as a serializable singular device object tagged with the battery data
 * log status id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryDataLogStatusDeviceObject(
    override val content: RollingLogStatus,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_DATA_LOG_STATUS
}
