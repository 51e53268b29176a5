/*
 * Holds a table of boot timestamps as an array device object under one fixed id, with an element
 * selector built from the array size and the starting offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable

public data class UsagePeriodsUnixTimeOfBootTableDeviceObject(

    override val content: Array<UsagePeriodsUnixTimeOfBoot>,

    private val offset: Int = 0
) : ArrayDeviceObject<UsagePeriodsUnixTimeOfBoot> {

    /**
     * Computed once at construction from content.size and offset, for example 5 elements at offset
     * 2 give ElementSelector(5, 2).
     */
    override val selector: ElementSelector = ElementSelector(content.size, offset)

    override val id: DeviceObjectId = DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE

    /**
     * Arrays compare by identity, so content is compared element by element; offset is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UsagePeriodsUnixTimeOfBootTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal objects give equal hashes.
     */
    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
