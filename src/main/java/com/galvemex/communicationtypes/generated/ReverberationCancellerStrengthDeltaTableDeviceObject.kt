/*
 * Holds a table of RelativeStrength values as a serializable array device object. The selector is
 * derived from the array length and a starting offset. Equality and hashing are overridden so that
 * two instances compare by array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class ReverberationCancellerStrengthDeltaTableDeviceObject(
    override val content: Array<RelativeStrength>,
    private val offset: Int = 0
) : ArrayDeviceObject<RelativeStrength> {
    /**
     * Computed once at construction; for example, three elements with the default offset give
     * ElementSelector(3, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.REVERBERATION_CANCELLER_STRENGTH_DELTA_TABLE

    /**
     * Custom equals to compare the array by content instead of reference
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ReverberationCancellerStrengthDeltaTableDeviceObject

        // Only content and id are compared here, and hashCode uses the same two values, so the two
        // stay consistent.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Custom hashCode to compare the array by content instead of reference
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
