/*
 * Wraps an array of heart-rate measurement table entries as an array device object tagged with a
 * fixed id. The element selector is derived from the array size and the offset given at
 * construction.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class HeartRateMeasurementsTableDeviceObject(
    override val content: Array<HeartRateMeasurementsTable>,
    private val offset: Int = 0,
) : ArrayDeviceObject<HeartRateMeasurementsTable> {
    /**
     * Computed once at construction, so it reflects the content count and offset the object was
     * built with.
     */
    override val selector: ElementSelector = ElementSelector(content.count(), offset)
    override val id: DeviceObjectId = DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE

    override fun serialize(order: ByteOrder) =
        super.serialize(order)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeartRateMeasurementsTableDeviceObject

        // Arrays compare by reference by default, so the contents are compared element by element
        // here.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hash is built from the same array contents and id that equals compares, so equal objects
        // hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
