/*
 * Wraps an array of AbsoluteStrength values as the directionality control strength table device
 * object. It derives its element selector from the array length and a starting offset, and
 * compares instances by array contents rather than array identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DirectionalityControlStrengthTableDeviceObject(override val content: Array<AbsoluteStrength>, private val offset: Int = 0) : ArrayDeviceObject<AbsoluteStrength> {
    /**
     * The selector spans every element; for example, a four-entry array with offset 2 gives count
     * 4 and offset 2.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE

    // Equality covers the array contents and the id; the offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DirectionalityControlStrengthTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // The hash uses only the array contents and the id, matching equals, so two tables that
        // differ only in offset hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
