/*
 * Wraps an array of Histogram values as an array device object with a fixed interval logging
 * histogram SNR table id and a selector built from the array size and offset. Equality and hashing
 * follow the array's contents, not its identity.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingHistogramSnrTableDeviceObject(
    override val content: Array<Histogram>,
    private val offset: Int = 0
) : ArrayDeviceObject<Histogram> {
    /**
     * Computed once at construction, e.g. 3 histograms with offset 5 give ElementSelector(3, 5).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE

    // Content is compared element-wise; offset takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntervalLoggingHistogramSnrTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // contentHashCode matches the contentEquals check, so equal objects hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
