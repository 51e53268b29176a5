/*
 * Holds an array of AbsoluteStrength values as a serializable device object under the strength
 * table id. Its selector is derived from the array size and offset at construction, and
 * serialization uses the ArrayDeviceObject default.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class ShockControlStrengthTableDeviceObject(
    override val content: Array<AbsoluteStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<AbsoluteStrength> {

    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE

    override fun serialize(order: ByteOrder): Array<Byte> = super.serialize(order)

    // Equality considers only the content and the id, not the offset or selector.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other?.javaClass != javaClass -> false
            else -> {
                other as ShockControlStrengthTableDeviceObject
                // contentEquals compares element by element, whereas plain == on arrays, as a data
                // class would generate, compares only references.
                content.contentEquals(other.content) && id == other.id
            }
        }
    }

    override fun hashCode(): Int {
        // Offset is left out to match equals, so objects differing only in offset hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
