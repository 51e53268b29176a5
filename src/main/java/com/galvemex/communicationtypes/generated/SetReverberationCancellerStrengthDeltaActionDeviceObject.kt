/*
 * Wraps a SetRelativeStrengthAction as the single content of a device object tagged with the
 * reverberation canceller strength-delta id.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class SetReverberationCancellerStrengthDeltaActionDeviceObject(override val content: SetRelativeStrengthAction):
    SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.SET_REVERBERATION_CANCELLER_STRENGTH_DELTA_ACTION

}
