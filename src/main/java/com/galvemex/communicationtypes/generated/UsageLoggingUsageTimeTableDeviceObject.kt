/*
 * Wraps an array of UsageLoggingUsageTime records as an array device object with the
 * USAGE_LOGGING_USAGE_TIME_TABLE id. Its selector is built from the array length and an offset.
 * Equality and hashing look only at the array contents and the id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsageLoggingUsageTimeTableDeviceObject(
    override val content: Array<UsageLoggingUsageTime>,
    private val offset: Int = 0
) : ArrayDeviceObject<UsageLoggingUsageTime> {
    /**
     * The selector spans content.size elements from offset; for example, 5 records with offset 3
     * give ElementSelector(5, 3).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.USAGE_LOGGING_USAGE_TIME_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsageLoggingUsageTimeTableDeviceObject

        // contentEquals compares the arrays element by element, because Array equality is by
        // reference. The offset and selector are not compared, so equal contents at different
        // offsets count as equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // The hash is built from the same two values equals checks, so equal objects get equal
        // hashes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
