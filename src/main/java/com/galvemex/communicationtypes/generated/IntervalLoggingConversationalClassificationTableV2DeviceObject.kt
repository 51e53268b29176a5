/*
 * Wraps an array of conversational-classification records as an array device object and derives
 * its element selector from the array size and the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingConversationalClassificationTableV2DeviceObject(
    override val content: Array<IntervalLoggingConversationalClassificationV2>,
    private val offset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingConversationalClassificationV2> {
    /**
     * This is fixed at construction: 6 records at offset 10 give ElementSelector(6, 10).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2

    /** Compares content element by element, plus id; offset is left out. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalLoggingConversationalClassificationTableV2DeviceObject) return false
        return content.contentEquals(other.content) && id == other.id
    }

    /**
     * Matches equals by combining the content hash from contentHashCode with the id hash, using
     * the usual factor 31.
     */
    override fun hashCode(): Int = 31 * content.contentHashCode() + id.hashCode()
}
