/*
 * Wraps an array of DataLoggingSlotUnlock entries as a serializable array device object with a
 * fixed id, deriving its selector from the array length and offset at construction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DataLoggingUnlockUsageTableDeviceObject(
    override val content: Array<DataLoggingSlotUnlock>,
    private val offset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotUnlock> {
    /**
     * Computed once from content's length, so 4 entries at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_UNLOCK_USAGE_TABLE

    // Equality and hash code consider only the content and the id.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other yields a null class here, so this returns false.
        if (javaClass != other?.javaClass) return false

        other as DataLoggingUnlockUsageTableDeviceObject

        // contentEquals compares elements, whereas generated data-class equality would compare
        // array references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Mixes the same two inputs as equals, so equal objects hash alike.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
