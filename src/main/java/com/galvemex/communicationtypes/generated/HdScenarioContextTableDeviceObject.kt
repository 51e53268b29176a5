/*
 * Wraps HdScenarioContext entries as an array device object with a fixed id and a selector built
 * from the array length and offset, overriding the data class equality so that arrays compare by
 * content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/** HD scenario context table deviceobject.*/@Serializable
data class HdScenarioContextTableDeviceObject(override val content: Array<HdScenarioContext>, private val offset: Int = 0) : ArrayDeviceObject<HdScenarioContext> {
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE

    // Equality ignores the offset and compares the array contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HdScenarioContextTableDeviceObject

        // contentEquals compares element by element, so two separately built arrays holding equal
        // entries match.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        // Uses the same fields as equals, so objects at offsets 0 and 5 with equal contents also
        // share a hash.
        result = 31 * result + id.hashCode()
        return result
    }
}
