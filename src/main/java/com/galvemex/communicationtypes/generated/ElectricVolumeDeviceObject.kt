/*
 * Wraps a VolumeObject as a serializable singular device object; its id is set to ELECTRIC_VOLUME,
 * and equality compares content alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ElectricVolumeDeviceObject(override val content: VolumeObject) : SingularDeviceObject {
    // Serialized, but not part of copy/equals/hashCode/toString
    override val id: DeviceObjectId = DeviceObjectId.ELECTRIC_VOLUME
}
