/*
 * Wraps a VolumeObject as a singular device object, and every instance carries the fixed id
 * VOLUME_OFFSET.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class VolumeOffsetDeviceObject(
    override val content: VolumeObject
) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.VOLUME_OFFSET
}
