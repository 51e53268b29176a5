/*
 * Wraps an array of Histogram entries as a serializable device object with a fixed id; the
 * selector's count follows the array length and its offset defaults to zero.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class IntervalLoggingHistogramNfeTableDeviceObject(
    override val content: Array<Histogram>,
    private val offset: Int = 0
) : ArrayDeviceObject<Histogram> {
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE

    // Equality is based on the array contents and the object id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntervalLoggingHistogramNfeTableDeviceObject

        // Compares element by element, because an array's own equals checks only identity, so
        // objects that differ only in offset still compare equal.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
