/*
 * Wraps an array of IntervalLoggingTime records as the device object with the interval logging
 * time table id; the array size and offset together form its element selector. Serialization uses
 * the ArrayDeviceObject default, and equality and hashing are written by hand so that arrays
 * compare by content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingTimeTableDeviceObject(
    override val content: Array<IntervalLoggingTime>,
    private val offset: Int = 0
) : ArrayDeviceObject<IntervalLoggingTime> {

    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE

    companion object {}

    override fun serialize(order: ByteOrder): Array<Byte> {
        return super<ArrayDeviceObject>.serialize(order)
    }

    /**
     * Only content and id are compared, so two tables that differ only in offset are equal;
     * hashCode also leaves offset out, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntervalLoggingTimeTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntervalLoggingTimeTableDeviceObject(content=${content.contentToString()}, offset=$offset)"
    }
}
