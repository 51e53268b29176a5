/*
 * Wraps an array of data logging slot corrections as a serializable device object with a fixed id
 * and a selector built from the array size and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class DataLoggingSlotCorrectionTableDeviceObject(
    override val content: Array<DataLoggingSlotCorrection>,
    private val offset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotCorrection> {
    /**
     * Three corrections with offset 4 give a selector with count 3 and offset 4.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)

    override val id: DeviceObjectId = DeviceObjectId.DATA_LOGGING_SLOT_CORRECTION_TABLE

    // Equality is based on the content values and the object id; the offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DataLoggingSlotCorrectionTableDeviceObject
        // Arrays compare by reference by default, so the elements are compared one by one here.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
