/*
 * Wraps an array of BroadbandSignalLevel as an array device object with the fixed id
 * AAS_BROADBAND_SIGNAL_LEVELS, plus a selector built from the array size and a start offset.
 * Equality and hashing look only at array contents and id, so objects that differ only in offset
 * compare equal.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

@Serializable
data class AasBroadbandSignalLevelsDeviceObject(
        override val content: Array<BroadbandSignalLevel>,
        private val offset: Int = 0) : ArrayDeviceObject<BroadbandSignalLevel> {

    /**
     * Computed once at construction, e.g. four elements at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.AAS_BROADBAND_SIGNAL_LEVELS

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AasBroadbandSignalLevelsDeviceObject

        // Compares elements, because a data class's generated equals would compare array
        // references.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes array contents so that equal objects give equal hashes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

}
