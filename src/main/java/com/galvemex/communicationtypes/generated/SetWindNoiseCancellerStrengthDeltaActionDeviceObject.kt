package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
public
    data class SetWindNoiseCancellerStrengthDeltaActionDeviceObject(
    /**
     * Applies a relative correction to the wind noise canceller current strength.
     */
    override val content : com.galvemex.communicationtypes.generated.SetRelativeStrengthAction
): SingularDeviceObject {
    /**
     * Fixed per class rather than passed in, so every instance reports the same id; only content
     * varies.
     */
    override val id : DeviceObjectId = DeviceObjectId.SET_WIND_NOISE_CANCELLER_STRENGTH_DELTA_ACTION
}
