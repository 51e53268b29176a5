/*
 * Wraps an array of auto-correlation values as a serializable device object with a fixed id and a
 * selector built from the array length and offset. Equality and hashing compare array elements
 * instead of array references.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import java.util.Arrays
import kotlinx.serialization.Serializable

/**
 * The object TransferFunctionMeasurementAutoCorrelationMeasurementPoint1DeviceObject
 */
@Serializable
data class TransferFunctionMeasurementAutoCorrelationMeasurementPoint1DeviceObject(
    override val content: Array<TransferFunctionMeasurementAutoCorrelationValue>,
    private val offset : Int = 0
): ArrayDeviceObject<TransferFunctionMeasurementAutoCorrelationValue> {
    /**
     * Computed once at construction from the array length and offset.
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_MEASUREMENT_POINT1

    // Equality is based on the content and the id only; offset and selector are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TransferFunctionMeasurementAutoCorrelationMeasurementPoint1DeviceObject

        // Arrays.equals compares element by element, where a data class's default would compare
        // array references.
        if (!Arrays.equals(content, other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the elements, matching equals, so objects with equal arrays and the same id hash
        // alike.
        return Arrays.hashCode(content) * 31 + id.hashCode()
    }
}
