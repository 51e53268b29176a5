/*
 * Wraps an ActuatorEffectivityActionBox as a serializable singular device object tagged with a
 * fixed id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBeamFormerBinauralActuatorEffectivityActionDeviceObject(override val content: ActuatorEffectivityActionBox) : SingularDeviceObject {
	/**
	 * Declared in the body, so data class equals, hashCode and copy consider only content.
	 */
	override val id = DeviceObjectId.SET_BEAM_FORMER_BINAURAL_ACTUATOR_EFFECTIVITY_ACTION
}
