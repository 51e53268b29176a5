/*
 * Holds an array of AbsoluteStrength values and an offset as an ArrayDeviceObject with a fixed id
 * and a selector built from the element count and offset. Equality and hashing are overridden so
 * that arrays are compared by their elements, not by reference.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.Serializable

/**
 * Noise Reduction Control Strength table for DNN-based Noise Reduction.
 */
@Serializable
data class DnnNoiseReductionControlStrengthTableDeviceObject(
	override val content: Array<AbsoluteStrength>,

	/**
	 * Offset into device table
	 */
    private val offset: Int = 0,
) : ArrayDeviceObject<AbsoluteStrength> {

	/**
	 * Computed once at construction, so four elements with offset 2 give ElementSelector(4, 2).
	 */
	override val selector: ElementSelector = ElementSelector(content.size, offset)

	override val id: DeviceObjectId = DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE

	override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as DnnNoiseReductionControlStrengthTableDeviceObject

		return content.contentEquals(other.content) &&
			id == other.id
    }

	override fun hashCode(): Int {
		var result: Int = content.contentHashCode()
        result = 31 * result + id.hashCode()
		return result
	}
}
