package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * The [SingularDeviceObject] containing [BatteryStateBox]. The corresponding [id] is [DeviceObjectId.BATTERY_STATE].
 *
 * @property [content] The box content
 **/
@Serializable
public data class BatteryStateDeviceObject(override val content: BatteryStateBox) : SingularDeviceObject {
    /**
     * Fixed for every instance; as a body property it stays out of the data-class equals, hashCode
     * and copy.
     */
    override val id: DeviceObjectId = DeviceObjectId.BATTERY_STATE
}
