/*
 * Wraps an array of fitting delta index entries as the device object with the
 * FITTING_DELTA_INDEX_TABLE id, with an element selector built from the array size and the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector

import kotlinx.serialization.Serializable

@Serializable
public data class FittingDeltaIndexTableDeviceObject public constructor(
    public override val content: Array<FittingDeltaIndex>,
    private val offset: Int = 0
) : ArrayDeviceObject<FittingDeltaIndex> {
    public override val selector: ElementSelector = ElementSelector(content.size, offset)

    public override val id: DeviceObjectId = DeviceObjectId.FITTING_DELTA_INDEX_TABLE

    // Equality uses the array contents and the id only; offset and selector are not compared.
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FittingDeltaIndexTableDeviceObject

        // contentEquals compares elements; the data class default would compare the array
        // references.
        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    public override fun hashCode(): Int {
        // Hashes the same fields equals compares, so equal objects get equal hash codes.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
