/*
 * Pairs one VolumeAction with the fixed SET_VOLUME_ACTION identifier for serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetVolumeActionDeviceObject(override val content: VolumeAction) :
    SingularDeviceObject {
    /**
     * Declared in the body, so equals and copy ignore it.
     */
    override val id = DeviceObjectId.SET_VOLUME_ACTION
}
