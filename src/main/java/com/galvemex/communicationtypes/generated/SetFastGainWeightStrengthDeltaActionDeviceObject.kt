/*
 * Wraps a SetRelativeStrengthAction as a serializable singular device object that carries a fixed
 * id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetFastGainWeightStrengthDeltaActionDeviceObject(override val content: SetRelativeStrengthAction) :
    SingularDeviceObject {
    /**
     * The id is set in the class body, so callers supply only the content.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_FAST_GAIN_WEIGHT_STRENGTH_DELTA_ACTION
}
