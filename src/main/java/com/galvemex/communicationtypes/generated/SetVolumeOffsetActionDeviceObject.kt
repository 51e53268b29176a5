/*
 * Pairs one VolumeOffsetAction with the fixed SET_VOLUME_OFFSET_ACTION identifier for
 * serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetVolumeOffsetActionDeviceObject(override val content: VolumeOffsetAction) :
    SingularDeviceObject {
    /**
     * Outside the constructor, so data-class equality compares content only.
     */
    override val id = DeviceObjectId.SET_VOLUME_OFFSET_ACTION
}
