/*
 * Wraps one PrinceDp1SbfParameters value as a serializable singular device object, tagged with the
 * parameters identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class PrinceDp1SmoothBeamformerParametersDeviceObject(
    override val content: PrinceDp1SbfParameters,
) : SingularDeviceObject {
    /**
     * Declared in the body, so callers pass only content and the id comes from this initializer.
     */
    override val id: DeviceObjectId = DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_PARAMETERS
}
