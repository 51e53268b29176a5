package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

/**
 * Only content varies between instances; this class always reports the same fitting-session-type
 * action id.
 */
@Serializable
data class SetCiFittingSessionTypeActionDeviceObject(
    override val content: FittingSessionTypeBox,
) : SingularDeviceObject {
    // Serialized, but not part of the constructor, copy, equals or toString
    override val id: DeviceObjectId = DeviceObjectId.SET_CI_FITTING_SESSION_TYPE_ACTION
}
