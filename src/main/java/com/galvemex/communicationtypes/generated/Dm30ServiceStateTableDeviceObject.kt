/*
 * Wraps an array of dynamic service state descriptors as an array device object tagged with the
 * DM30 service state table id. The selector is built from the array length and a start offset.
 * Equality and hashing go by array contents and id, not by array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class Dm30ServiceStateTableDeviceObject
(override val content: Array<DynamicServiceStateDescriptor>, private val offset: Int = 0): ArrayDeviceObject<DynamicServiceStateDescriptor> {

    // Computed once at construction from element count and offset, e.g. 5 descriptors with offset
    // 2 give ElementSelector(5, 2).
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.DM30_SERVICE_STATE_TABLE

//////////////////////////////////////////////////
// EQUALS AND HASH FUNCTION
//////////////////////////////////////////////////

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Dm30ServiceStateTableDeviceObject

        // Arrays are compared element by element; offset is not compared, so two objects differing
        // only in offset are equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals compares, so equal objects get equal hashes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }


}
