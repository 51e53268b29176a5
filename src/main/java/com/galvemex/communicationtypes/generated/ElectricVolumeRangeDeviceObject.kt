/*
 * Wraps a VolumeRange as a serializable singular device object; its id is set to
 * ELECTRIC_VOLUME_RANGE, and equality compares content alone.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class ElectricVolumeRangeDeviceObject(override val content: VolumeRange) : SingularDeviceObject {
    // Serialized, but not part of copy/equals/hashCode/toString
    override val id: DeviceObjectId = DeviceObjectId.ELECTRIC_VOLUME_RANGE
}
