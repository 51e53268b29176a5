/*
 * Wraps an array of running-distance interval entries as a device object with a fixed identifier,
 * and derives its element selector from the entry count and an optional starting offset. Equality
 * and hashing use only the array contents and the id, so the offset does not affect either.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device object holding a table of [IntervalLoggingRunningDistance] entries.
 */
@Serializable
data class IntervalLoggingRunningDistanceTableDeviceObject(
    /**
     * Entries of the Running Distance Table.
     */
    override val content: Array<IntervalLoggingRunningDistance>,
    private val offset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingRunningDistance> {
    /**
     * Computed once at construction. For example, 5 entries with offset 3 give a selector with
     * count 5 and offset 3.
     */
    override val selector: ElementSelector = ElementSelector( count = content.count(),  offset = offset)

    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntervalLoggingRunningDistanceTableDeviceObject

        // contentEquals compares the arrays element by element, since plain array equality is by
        // reference.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
