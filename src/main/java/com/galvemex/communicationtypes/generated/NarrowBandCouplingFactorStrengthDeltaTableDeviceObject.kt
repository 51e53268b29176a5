/*
 * Holds a RelativeStrength array as a serializable array device object with a fixed id; the
 * selector pairs the array length with a start offset, and equality is hand-written so arrays
 * compare by contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

@Serializable
public data class NarrowBandCouplingFactorStrengthDeltaTableDeviceObject(
    public override val content: Array<RelativeStrength>,
    private val offset: Int = 0,
) : ArrayDeviceObject<RelativeStrength> {
    /**
     * Count follows content.size at construction: three elements with the default offset give
     * count 3, offset 0.
     */
    public override val selector: ElementSelector = ElementSelector( count = content.size, offset = offset)

    public override val id: DeviceObjectId = DeviceObjectId.NARROW_BAND_COUPLING_FACTOR_STRENGTH_DELTA_TABLE

    // Arrays are compared by their elements; offset and selector are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NarrowBandCouplingFactorStrengthDeltaTableDeviceObject

        if (!content.contentEquals(other.content)) return false
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashes the same fields equals compares, so equal objects hash alike.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
