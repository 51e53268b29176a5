/*
 * Holds a serializable table of RelativeStrength values tagged with the noise canceller strength
 * delta table id. The element selector is derived from the array size and the starting offset, and
 * equality and hashing work on the array's elements rather than its identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class NoiseCancellerStrengthDeltaTableDeviceObject(
    override val content: Array<RelativeStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<RelativeStrength> {
    /**
     * Computed once at construction from the array length and offset, so 4 elements at offset 2
     * give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.NOISE_CANCELLER_STRENGTH_DELTA_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as NoiseCancellerStrengthDeltaTableDeviceObject

        // Arrays compare by identity under ==, so contentEquals is needed for two tables holding
        // the same elements to count as equal.
        if (!this.content.contentEquals(other.content)) return false
        if (this.id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the element-wise equals above.
        var result = this.content.contentHashCode()
        result = 31 * result + this.id.hashCode()
        return result
    }

    public override fun toString(): String {
        return "NoiseCancellerStrengthDeltaTableDeviceObject(content=${this.content.contentToString()}, offset=${this.offset})"
    }
}
