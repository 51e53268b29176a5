/*
 * Wraps an array of UsagePeriodsEnergyExpenditure records as a device object under the
 * USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE id. Its selector is derived from the array length and the
 * starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
data class UsagePeriodsEnergyExpenditureTableDeviceObject(
    override val content: Array<UsagePeriodsEnergyExpenditure>,
    private val offset: Int = 0
) : ArrayDeviceObject<UsagePeriodsEnergyExpenditure> {

    /**
     * For example, 4 records at offset 2 give ElementSelector(4, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id = DeviceObjectId.USAGE_PERIODS_ENERGY_EXPENDITURE_TABLE

    /**
     * Data-class equality compares arrays by reference, so this compares content element by
     * element instead. Offset and selector are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsagePeriodsEnergyExpenditureTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes only content and id, matching the fields that equals compares.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
