/*
 * Wraps an array of IntervalLoggingEnergyExpenditure entries as a serializable device object with
 * a fixed id, deriving its element selector from the array length and an optional offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class IntervalLoggingEnergyExpenditureTableDeviceObject(
    override val content: Array<IntervalLoggingEnergyExpenditure>,
    private val offset: Int = 0
) : ArrayDeviceObject<IntervalLoggingEnergyExpenditure> {
    /**
     * Five entries at offset 3 give a selector with count 5 and offset 3.
     */
    override val selector: ElementSelector = ElementSelector(count = content.size, offset = offset)
    override val id: DeviceObjectId = DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE

    // Equality is based on the array contents and the object id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IntervalLoggingEnergyExpenditureTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the array's contents, not its reference, so equal objects hash alike; offset
        // stays out, matching equals.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
