/*
 * Pairs an ActuatorEffectivityActionBox with the fixed SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION
 * id as a serializable SingularDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class SetBeamFormerActuatorEffectivityActionDeviceObject(
    public override val content: ActuatorEffectivityActionBox,
) : SingularDeviceObject {
    /**
     * Not a constructor parameter, so callers cannot set it and it plays no part in equals or
     * hashCode.
     */
    public override val id: DeviceObjectId = DeviceObjectId.SET_BEAM_FORMER_ACTUATOR_EFFECTIVITY_ACTION
}
