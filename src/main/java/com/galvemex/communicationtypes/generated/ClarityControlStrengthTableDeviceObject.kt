/*
 * Wraps a table of AbsoluteStrength values as a serializable array device object, deriving its
 * element selector from the table length and starting offset and tagging it with a fixed ID.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * @property content The data contained in the DeviceObject.
 * @property offset The index of the first element.
 * @property id The ID of the DeviceObject.
 */
@Serializable
data class ClarityControlStrengthTableDeviceObject(
    override val content: Array<AbsoluteStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<AbsoluteStrength> {

    /**
     * Computed once at construction from the array size and offset; for example, 4 elements at
     * offset 2 pass (4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ClarityControlStrengthTableDeviceObject

        // Arrays are compared element by element because data-class equality would only compare
        // array references.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the element-wise equality above.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String = "ClarityControlStrengthTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
}
