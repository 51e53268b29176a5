package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Device Object providing information at what time and how long usage periods of a hearing device were active.
 *
 * See [DeviceObjectId.USAGE_PERIODS_TIME_TABLE]
 */
@Serializable
data class UsagePeriodsTimeTableDeviceObject(

    /**
     * Content of the device object (usage periods time table).
     */
    override val content: Array<UsagePeriodsTime>, 

    /**
     * Optional offset.
     */
    private val offset: Int = 0,

    /**
     * Entry selector.
     */
    override val selector: ElementSelector = ElementSelector(content.count(), offset),

    /**
     * DeviceObjectId.
     */
    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_TIME_TABLE
) : ArrayDeviceObject<UsagePeriodsTime> {
    

    // Offset and selector are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UsagePeriodsTimeTableDeviceObject

        // contentEquals compares the elements; == on arrays would compare references only.
        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Uses the same fields as equals (content and id) so that equal objects hash equally. Offset
     * and selector stay out of both.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }    

    override fun toString(): String {
        // contentToString prints the entries instead of the array's identity-based default text.
        return "UsagePeriodsTimeTableDeviceObject(content=${content.contentToString()}, offset=${offset})"
    }
}
