/*
 * Wraps an array of UsageLoggingCorrection entries as a serializable device object whose selector
 * comes from the array size and an offset, with equality and hashing based on array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingCorrectionTableDeviceObject(
    override val content: Array<UsageLoggingCorrection>,
    private val offset: Int = 0,
) : ArrayDeviceObject<UsageLoggingCorrection> {
    override val selector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.USAGE_LOGGING_CORRECTION_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UsageLoggingCorrectionTableDeviceObject
        // contentEquals compares the entries one by one, and offset and selector are ignored, so
        // identical entries at different offsets count as equal.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals by hashing the array contents rather than its reference.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
