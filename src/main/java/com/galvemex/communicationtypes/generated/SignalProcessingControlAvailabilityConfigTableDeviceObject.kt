/*
 * Wraps an array of availability boxes as a device object whose selector spans the whole array
 * from the given offset, and compares objects by array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class SignalProcessingControlAvailabilityConfigTableDeviceObject(
    override val content: Array<SignalProcessingControlAvailabilityTypeBox>,
    private val offset: Int = 0,
) : ArrayDeviceObject<SignalProcessingControlAvailabilityTypeBox> {
    /**
     * The count comes from the array size at construction, so 3 boxes with offset 2 give count 3
     * and offset 2.
     */
    override val selector = ElementSelector( count = content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE

    // Equality looks at the array contents and the id; the offset is not part of it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or any other class returns false here.
        if (javaClass != other?.javaClass) return false

        other as SignalProcessingControlAvailabilityConfigTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // contentHashCode makes arrays with equal elements hash alike, in line with equals.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
