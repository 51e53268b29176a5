/*
 * Wraps a Sound Recover 3 parameter set as a singular device object whose id is always this one
 * constant.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class PrinceDp1SoundRecover3ParametersDeviceObject(
    override val content: PrinceDp1Sr3Parameters
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.PRINCE_DP1_SOUND_RECOVER3_PARAMETERS
}
