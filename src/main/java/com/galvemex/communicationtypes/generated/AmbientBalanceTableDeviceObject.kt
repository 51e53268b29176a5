/*
 * Wraps an array of VolumeObject entries as a serializable array device object tagged
 * AMBIENT_BALANCE_TABLE. Its selector is built from the array length and a starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class AmbientBalanceTableDeviceObject(
    override val content: Array<VolumeObject>,
    private val offset: Int = 0
) : ArrayDeviceObject<VolumeObject> {
    /**
     * Built once at construction, so three entries with offset 2 give ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.AMBIENT_BALANCE_TABLE

    /**
     * Overridden because data-class equality would compare the array by reference; this compares
     * content element by element, plus id.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AmbientBalanceTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array contents rather than the array reference, so objects that equals treats
        // as equal get the same hash code.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
