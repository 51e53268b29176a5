package com.galvemex.logandevicesupport.features.model.volume

import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange

/**
 * This class defines the offset and reference of a volume together with its full range
 */
internal data class VolumeOffSet(val offset: Byte, val reference: Byte, val minimum: Byte, val maximum: Byte) {

	/**
	 * All four fields are zero here, so isVald() returns false for this default.
	 */
	constructor(): this(0, 0, 0, 0)

	constructor(volumeFullRange: VolumeRange, volumeReference: VolumeObject, volumeOffset: VolumeObject):
		this(volumeOffset.currentStep, volumeReference.currentStep,
		volumeFullRange.lowerLimit, volumeFullRange.upperLimit)

	// This method validates the offset values
	fun isVald(): Boolean {
		// Equal limits count as invalid; offset and reference are not checked against the range.
		return minimum < maximum
	}
}
