/*
 * Wraps a SetRelativeStrengthAction as a serializable singular device object tagged with a fixed
 * id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBeamFormerBinauralStrengthDeltaActionDeviceObject(override val content: SetRelativeStrengthAction) : SingularDeviceObject {
	/**
	 * Every instance has the same id, so equality depends only on content.
	 */
	override val id = DeviceObjectId.SET_BEAM_FORMER_BINAURAL_STRENGTH_DELTA_ACTION
}
