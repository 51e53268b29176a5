/*
 * Wraps a VolumeRange as a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class VolumeRangeDeviceObject(override val content: VolumeRange):
    SingularDeviceObject {
    /**
     * Fixed tag: every instance reports VOLUME_RANGE, whatever its content.
     */
    override val id: DeviceObjectId = DeviceObjectId.VOLUME_RANGE
}
