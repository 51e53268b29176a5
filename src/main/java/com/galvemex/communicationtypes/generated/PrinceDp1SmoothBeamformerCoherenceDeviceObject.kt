/*
 * Wraps one PrinceDp1SbfCoherence value as a serializable singular device object, tagged with the
 * coherence identifier.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public data class PrinceDp1SmoothBeamformerCoherenceDeviceObject(
    override val content: PrinceDp1SbfCoherence,
) : SingularDeviceObject {
    /**
     * Declared in the body, so callers pass only content and the id comes from this initializer.
     */
    override val id: DeviceObjectId = DeviceObjectId.PRINCE_DP1_SMOOTH_BEAMFORMER_COHERENCE
}
