/*
 * Wraps a VolumeObject as a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class VolumeReferenceDeviceObject(override val content: VolumeObject):
    SingularDeviceObject {
    /**
     * Constant tag: each instance identifies as VOLUME_REFERENCE, whatever content it carries.
     */
    override val id: DeviceObjectId = DeviceObjectId.VOLUME_REFERENCE
}
