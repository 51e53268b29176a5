/*
 * Holds a VolumeObject array as the VOLUME_STEP_TABLE device object, derives its selector from the
 * array length and offset, and compares, hashes and prints the array element by element.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class VolumeStepTableDeviceObject(
    override val content: Array<VolumeObject>,
    private val offset: Int = 0,
    ) : ArrayDeviceObject<VolumeObject> {

    /**
     * Computed once at construction, so three entries at offset 2 give ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.count(), offset)
    override val id: DeviceObjectId = DeviceObjectId.VOLUME_STEP_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as VolumeStepTableDeviceObject
        // The check goes element by element because array equals only compares identity; offset is
        // never compared, so tables that differ only in offset are equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()

    override fun toString(): String =
        "VolumeStepTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
}
