/*
 * Wraps an array of Void elements as an array device object with a fixed id, deriving its selector
 * from the array length and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/** HD scenario table deviceobject.*/@Serializable
data class HdScenarioTableDeviceObject(override val content: Array<Void>, private val offset: Int = 0) : ArrayDeviceObject<Void> {
    /**
     * Computed once at construction, so three elements at offset 2 give ElementSelector(3, 2).
     */
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.HD_SCENARIO_TABLE

    // Equality ignores the offset and compares the array contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HdScenarioTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        // The offset is left out here as in equals, so equal objects always hash equal.
        result = 31 * result + id.hashCode()
        return result
    }
}
