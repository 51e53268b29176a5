/*
 * Wraps an array of DataLoggingSlotTmicUsage entries as a serializable device object with id
 * DATA_LOGGING_T_MIC_USAGE_TABLE and a selector built from array length and offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class DataLoggingTMicUsageTableDeviceObject(
    override val content: Array<DataLoggingSlotTmicUsage>,
    private val offset: Int = 0,
) : ArrayDeviceObject<DataLoggingSlotTmicUsage> {
    /**
     * Set once at construction, so an empty array gives ElementSelector(0, offset).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id = DeviceObjectId.DATA_LOGGING_T_MIC_USAGE_TABLE

    // Equality covers content and id only; offset is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DataLoggingTMicUsageTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    /**
     * Uses contentHashCode so arrays with equal elements hash alike, keeping hashCode consistent
     * with equals.
     */
    override fun hashCode(): Int = content.contentHashCode() * 31 + id.hashCode()
}
