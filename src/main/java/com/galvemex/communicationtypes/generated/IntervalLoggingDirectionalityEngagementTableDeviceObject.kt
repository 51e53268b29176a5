/*
 * Wraps an array of directionality-engagement records as an array device object with id
 * INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE and a selector derived from the array size and
 * the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class IntervalLoggingDirectionalityEngagementTableDeviceObject(
    override val content: Array<IntervalLoggingDirectionalityEngagement>,
    private val offset: Int = 0,
) : ArrayDeviceObject<IntervalLoggingDirectionalityEngagement> {
    /**
     * With 5 records and the default offset of 0, this is ElementSelector(5, 0).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE

    /** Compares content element by element, plus id; offset is left out. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntervalLoggingDirectionalityEngagementTableDeviceObject) return false
        return content.contentEquals(other.content) && id == other.id
    }

    /**
     * Built from the same two values that equals compares, so equal tables hash alike.
     */
    override fun hashCode(): Int = 31 * content.contentHashCode() + id.hashCode()
}
