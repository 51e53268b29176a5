/*
 * Wraps an array of UsageLoggingSlotUnlock entries as an array device object with a fixed id, and
 * builds its element selector from the array length and a starting offset. Serialization is handed
 * to the ArrayDeviceObject default. Equality and hashing are rewritten so that they compare array
 * elements.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingUnlockUsageTableDeviceObject(
    override val content: Array<UsageLoggingSlotUnlock>,
    private val offset: Int = 0,
) : ArrayDeviceObject<UsageLoggingSlotUnlock> {

    /**
     * The selector takes the element count and the offset, so 3 entries at offset 2 give
     * ElementSelector(3, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_UNLOCK_USAGE_TABLE

    override fun serialize(order: ByteOrder): Array<Byte> {
        return super.serialize(order)
    }

    // Equality compares the array contents and the id; offset and selector are ignored
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as UsageLoggingUnlockUsageTableDeviceObject

        // contentEquals compares the arrays element by element, whereas the data-class default
        // compares the array references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with equals, so two arrays with the same
        // elements hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
