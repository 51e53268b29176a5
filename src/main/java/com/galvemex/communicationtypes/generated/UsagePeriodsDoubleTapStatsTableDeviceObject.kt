/*
 * Wraps an array of DoubleTapStats as a serializable array device object with a fixed table id.
 * The selector is derived once from the array length and offset, and equals and hashCode are
 * overridden because data-class equality would compare the array by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodsDoubleTapStatsTableDeviceObject(override val content: Array<DoubleTapStats>,
                               private val offset: Int = 0) : ArrayDeviceObject<DoubleTapStats> {
    /**
     * For example, five elements with offset 2 give ElementSelector(5, offset = 2).
     */
    override val selector = ElementSelector(content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE

    // Compares the array by its elements and the id; offset is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UsagePeriodsDoubleTapStatsTableDeviceObject
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
