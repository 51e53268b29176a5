package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Represents the full range of volume that can be set.
 */
@Serializable
public data class VolumeFullRangeDeviceObject(public override val content: VolumeRange): SingularDeviceObject {
    /**
     * Fixed tag set outside the constructor, so equality and copy() never involve it.
     */
    public override val id: DeviceObjectId = DeviceObjectId.VOLUME_FULL_RANGE
}
