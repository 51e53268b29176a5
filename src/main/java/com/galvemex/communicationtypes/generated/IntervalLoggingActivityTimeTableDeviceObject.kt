package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Interval Logging Activity Time Table
 *
 * @property offset Offset to begin the selection from.
 * @property selector Element selector built from the content size and the offset.
 * @property content The array content.
 * @constructor Creates a device object of type INTERVAL_LOGGING_ACTIVITY_TIME_TABLE.
 */
@Serializable
data class IntervalLoggingActivityTimeTableDeviceObject(override val content: Array<IntervalLoggingActivityTime>,private val offset: Int = 0) : ArrayDeviceObject<IntervalLoggingActivityTime> {
    /**
     * The selector is fixed at construction from the array length and offset, so for example 4
     * elements at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE

    /**
     * Equality uses only content and id. Two tables that differ only in offset are therefore
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other?.javaClass != javaClass) return false
        val obj = other as IntervalLoggingActivityTimeTableDeviceObject

        // Arrays compare by reference, so element-wise contentEquals is needed here, and
        // contentHashCode in hashCode keeps the two consistent.
        if(!obj.content.contentEquals(content)) return false
        if(obj.id != id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
