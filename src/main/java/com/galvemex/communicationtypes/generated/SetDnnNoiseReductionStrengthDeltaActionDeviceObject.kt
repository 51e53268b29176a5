/*
 * Wraps a SetRelativeStrengthAction payload as a serializable SingularDeviceObject tagged with a
 * fixed DeviceObjectId.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetDnnNoiseReductionStrengthDeltaActionDeviceObject(
    override val content: SetRelativeStrengthAction,
) : SingularDeviceObject {
    /**
     * Set in the class body, so every instance carries this id; kotlinx.serialization skips it
     * unless defaults are encoded.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_DNN_NOISE_REDUCTION_STRENGTH_DELTA_ACTION
}
