package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Equality and hashing compare content only, because the id is a constant for every instance.
 */
@Serializable
data class TNoiserVolumeDeviceObject(
    override val content: VolumeObject
) : SingularDeviceObject {
    // Fixed id; serialized as an optional element but not part of equals/hashCode/copy
    override val id: DeviceObjectId = DeviceObjectId.T_NOISER_VOLUME
}
