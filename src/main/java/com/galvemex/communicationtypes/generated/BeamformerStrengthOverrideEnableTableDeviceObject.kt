/*
 * Presents an array of BeamformerStrengthOverrideEnable entries as a device object with one fixed
 * id. Its selector takes the count from the array length and the offset from the constructor.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BeamformerStrengthOverrideEnableTableDeviceObject(
	@SerialName("content")
	override val content: Array<BeamformerStrengthOverrideEnable>,

	@SerialName("offset")
	private val offset: Int = 0
	) : ArrayDeviceObject<BeamformerStrengthOverrideEnable> {

	/**
	 * Computed once at construction: three entries with offset 2 give count 3 and offset 2.
	 */
	override val selector: ElementSelector =
		ElementSelector(count = this.content.size, offset = this.offset)

	override val id: DeviceObjectId =
		DeviceObjectId.BEAMFORMER_STRENGTH_OVERRIDE_ENABLE_TABLE

	// Equality compares array contents and the object id only
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false
		other as BeamformerStrengthOverrideEnableTableDeviceObject
		// contentEquals compares elements, whereas the generated data-class equality would compare
		// array references.
		if (!content.contentEquals(other.content)) return false
		return id == other.id
	}

	/**
	 * Kept consistent with equals by hashing the array contents rather than its reference, then
	 * folding in id with the multiplier 31, so equal objects hash the same.
	 */
	override fun hashCode(): Int {
		var result = content.contentHashCode()
		result = 31 * result + id.hashCode()
		return result
	}
}
