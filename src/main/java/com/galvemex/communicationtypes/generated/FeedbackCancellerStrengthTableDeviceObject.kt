/*
 * Wraps a table of AbsoluteStrength values as the device object with id
 * FEEDBACK_CANCELLER_STRENGTH_TABLE. It exposes the values together with an element selector built
 * from their count and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

@Serializable
public data class FeedbackCancellerStrengthTableDeviceObject constructor(
    override val content: Array<AbsoluteStrength>,
    private val offset: Int = 0
) : ArrayDeviceObject<AbsoluteStrength> {

    /**
     * Computed once from the content size and the offset, so four entries with offset 2 give
     * ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.count(), offset)

    override val id: DeviceObjectId = DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE

    /**
     * Compares content element by element, along with the id, but not offset, so two objects that
     * differ only in offset count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FeedbackCancellerStrengthTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, keeping equal objects' hashes identical.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "FeedbackCancellerStrengthTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
}
