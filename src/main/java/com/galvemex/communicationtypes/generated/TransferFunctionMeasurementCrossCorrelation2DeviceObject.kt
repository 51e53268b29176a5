/*
 * Holds an array of cross-correlation values as a serializable array device object with a fixed id
 * and a length-and-offset selector.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class TransferFunctionMeasurementCrossCorrelation2DeviceObject(
    override val content: Array<TransferFunctionMeasurementCrossCorrelationValue>,
    private val offset: Int = 0
) : ArrayDeviceObject<TransferFunctionMeasurementCrossCorrelationValue> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_CROSS_CORRELATION2

    // Equality is based on the array contents and the id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A CrossCorrelation1 object with the same contents is still unequal, because the class
        // check runs before any field is compared.
        if (other == null || javaClass != other.javaClass) return false
        other as TransferFunctionMeasurementCrossCorrelation2DeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Combines the element-wise array hash with the id hash, matching equals; offset does not
        // contribute.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
