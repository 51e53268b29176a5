/*
 * Wraps an array of usage logging adjustment records as an array device object with a fixed id.
 * Its selector spans the whole array from the given offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object holding a table of usage logging adjustments records.
 */
@Serializable
data class UsageLoggingAdjustmentsTableDeviceObject(
    override val content: Array<UsageLoggingAdjustments>,
    private val offset: Int = 0,
) : ArrayDeviceObject<UsageLoggingAdjustments> {
    /**
     * The count always equals the array size, so four records at offset 2 give count 4 and offset
     * 2.
     */
    override val selector: ElementSelector = ElementSelector( count = content.size, offset = offset)

    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_ADJUSTMENTS_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UsageLoggingAdjustmentsTableDeviceObject

        // Arrays are compared element by element rather than by reference. The offset is ignored,
        // so equal records at different offsets are equal.
        return content.contentEquals(other.content) && id == other.id
    }

    override fun hashCode(): Int {
        return 31 * content.contentHashCode() + id.hashCode()
    }

    override fun toString(): String {
        // The array is printed by its elements rather than by its reference.
        return "UsageLoggingAdjustmentsTableDeviceObject(content=${content.contentToString()}, offset=${offset})"
    }
}
