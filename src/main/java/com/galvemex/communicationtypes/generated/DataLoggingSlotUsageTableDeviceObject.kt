/*
 * Wraps an array of DataLoggingSlotUsage entries as a serializable device object with the slot
 * usage table id and a selector built from array length and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class DataLoggingSlotUsageTableDeviceObject(
    override val content: Array<DataLoggingSlotUsage>,
    private val offset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotUsage> {
    /**
     * Four entries with offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.DATA_LOGGING_SLOT_USAGE_TABLE

    // Equality covers content and id only; offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataLoggingSlotUsageTableDeviceObject

        // Arrays are compared element by element, because default data class equality would
        // compare array references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
