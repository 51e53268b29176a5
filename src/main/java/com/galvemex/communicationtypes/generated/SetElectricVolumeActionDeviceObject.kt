/*
 * Wraps a VolumeActionV2 payload as a serializable SingularDeviceObject with a fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetElectricVolumeActionDeviceObject(
    override val content: VolumeActionV2
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers cannot change it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_ELECTRIC_VOLUME_ACTION
}
