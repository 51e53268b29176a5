package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Action that sets the actuator effectivity of the spatial noise canceller audio algorithm.
 */
@Serializable
public data class SetSpatialNoiseCancellerActuatorEffectivityActionDeviceObject(
    override val content: ActuatorEffectivityActionBox,
) : SingularDeviceObject {
    /**
     * Fixed for every instance of this type, so callers cannot pass a different id when
     * constructing it.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_SPATIAL_NOISE_CANCELLER_ACTUATOR_EFFECTIVITY_ACTION
}
