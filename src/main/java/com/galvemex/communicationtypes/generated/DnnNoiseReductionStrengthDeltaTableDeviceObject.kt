/*
 * Wraps an array of RelativeStrength deltas and an offset as an ArrayDeviceObject under the
 * strength delta table id, with the selector derived from the array size and offset. Equality and
 * hashing use array contents, where the default data class versions would compare the array by
 * reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Noise Reduction Strength Delta table for DNN-based Noise Reduction.
 */
@Serializable
data class DnnNoiseReductionStrengthDeltaTableDeviceObject(
	override val content: Array<RelativeStrength>,

	/**
	 * Offset into device table
	 */
    private val offset: Int = 0,
) : ArrayDeviceObject<RelativeStrength> {

	override val selector: ElementSelector = ElementSelector(content.size, offset)

	override val id: DeviceObjectId = DeviceObjectId.DNN_NOISE_REDUCTION_STRENGTH_DELTA_TABLE

	override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DnnNoiseReductionStrengthDeltaTableDeviceObject

		// The offset is not part of equality, so it is also left out of hashCode.
		return content.contentEquals(other.content) &&
			id == other.id
    }

	override fun hashCode(): Int {
		var result: Int = content.contentHashCode()
        result = 31 * result + id.hashCode()
		return result
	}
}
