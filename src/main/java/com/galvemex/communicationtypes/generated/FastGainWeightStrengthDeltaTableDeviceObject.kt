/*
 * Wraps an array of RelativeStrength values as an array device object with a fixed id and an
 * element selector. Equality and hashing use the array contents and the id, never the offset.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/** Device Object used to access an array of RelativeStrength values. */
@Serializable
data class FastGainWeightStrengthDeltaTableDeviceObject(
     override val content: Array<RelativeStrength>,
     private val offset: Int = 0
): ArrayDeviceObject<RelativeStrength> {
    override val selector = ElementSelector(content.size, offset)

    override val id = DeviceObjectId.FAST_GAIN_WEIGHT_STRENGTH_DELTA_TABLE


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FastGainWeightStrengthDeltaTableDeviceObject) return false
            // Arrays are compared element by element, because array equality by default compares
            // references; objects that differ only in offset compare equal.
            if (!content.contentEquals(other.content)) return false
            if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array contents and leaves out offset, so equal objects always share a hash.
        var result = content.contentHashCode()
        result = 31 * result + id.hashCode()
        return result
    }
}
