/*
 * Wraps an array of auto-correlation values as an array device object bound to one fixed device
 * object id, with an element selector sized to the array and shifted by the given offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
@Suppress("unused")
data class TransferFunctionMeasurementAutoCorrelationReferencePoint1DeviceObject(override val content: Array<TransferFunctionMeasurementAutoCorrelationValue>, private val offset: Int = 0) :
    ArrayDeviceObject<TransferFunctionMeasurementAutoCorrelationValue> {
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.TRANSFER_FUNCTION_MEASUREMENT_AUTO_CORRELATION_REFERENCE_POINT1

    // Equality compares the array contents and the id, not the offset.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so an instance of a subclass never equals this one.
        if (javaClass != other?.javaClass) return false
        other as TransferFunctionMeasurementAutoCorrelationReferencePoint1DeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Uses contentHashCode because an array's own hashCode is identity-based; the offset is left
     * out, so objects that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
