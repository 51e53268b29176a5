/*
 * Wraps a BatteryId as a serializable singular device object whose id is always BATTERY_ID.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BatteryIdDeviceObject(
        override val content: BatteryId
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers cannot set another id.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_ID
}
