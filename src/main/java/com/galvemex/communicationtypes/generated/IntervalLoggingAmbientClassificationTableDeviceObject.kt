package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Interval Logging Ambient Classification Table
 *
 * @property offset Offset to begin the selection from.
 * @property selector Element selector built from the content size and the offset.
 * @property content The array content.
 * @constructor Creates a device object of type INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE.
 */
@Serializable
data class IntervalLoggingAmbientClassificationTableDeviceObject(override val content: Array<IntervalLoggingAmbientClassification>,private val offset: Int = 0) : ArrayDeviceObject<IntervalLoggingAmbientClassification> {
    /**
     * The selector is fixed at construction from the array length and offset, so for example 4
     * elements at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE

    /**
     * Equality uses only content and id. Two tables that differ only in offset are therefore
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other?.javaClass != javaClass) return false
        val obj = other as IntervalLoggingAmbientClassificationTableDeviceObject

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
