/*
 * A serializable device object wrapping an array of DynamicServiceStateDescriptor elements under
 * the id A2DP_SERVICE_STATE_TABLE, with byte serialization inherited from ArrayDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class A2dpServiceStateTableDeviceObject(
    override val content: Array<DynamicServiceStateDescriptor>,
    private val offset: Int = 0,
) : ArrayDeviceObject<DynamicServiceStateDescriptor> {
    /**
     * Set once at construction to cover all content, so 3 elements with offset 2 give
     * ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.A2DP_SERVICE_STATE_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as A2dpServiceStateTableDeviceObject

        // Arrays are compared element by element, not by reference. Offset is not compared, so
        // tables that differ only in offset are equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing content and id with the 31 multiplier and leaving offset out,
        // so equal objects hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the elements rather than the array's identity.
        return "A2dpServiceStateTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
