package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Two instances with the same range are equal; the id sits outside the constructor.
 */
@Serializable
data class TNoiserVolumeRangeDeviceObject(
    override val content: VolumeRange
) : SingularDeviceObject {
    // Fixed id; serialized as an optional element but not part of equals/hashCode/copy
    override val id: DeviceObjectId = DeviceObjectId.T_NOISER_VOLUME_RANGE
}
