/*
 * Wraps an array of ChargingPeriodsTime entries as the device object carrying the
 * charging-periods-time-table id. A selector is built from the entry count and a start offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Represents the Charging Periods Time Table.
 */
@Serializable
public data class ChargingPeriodsTimeTableDeviceObject(
    override val content: Array<ChargingPeriodsTime>,
    private val offset: Int = 0
) : ArrayDeviceObject<ChargingPeriodsTime> {

    /**
     * For example, 5 entries with offset 2 give ElementSelector(5, 2), computed once at
     * construction.
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.CHARGING_PERIODS_TIME_TABLE

    // Equality is based on the array contents and the id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as ChargingPeriodsTimeTableDeviceObject

        // contentEquals compares elements, because the generated data-class equals would compare
        // arrays by reference; offset and selector are ignored.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal objects get equal hash codes.
        return content.contentHashCode() * 31 + id.hashCode()
    }
}
