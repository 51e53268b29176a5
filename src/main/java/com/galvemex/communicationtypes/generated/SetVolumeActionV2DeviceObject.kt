/*
 * Pairs one VolumeActionV2 with the fixed SET_VOLUME_ACTION_V2 identifier for serialization.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetVolumeActionV2DeviceObject(override val content: VolumeActionV2) :
    SingularDeviceObject {
    /**
     * Fixed per class and never passed to the constructor.
     */
    override val id = DeviceObjectId.SET_VOLUME_ACTION_V2
}
