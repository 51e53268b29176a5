/*
 * Wraps a SetCiDigitalListeningCheckModeAction as a serializable singular device object.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

/** DeviceObject set CI Digital Listening Check Mode Action. */
@Serializable
public data class SetCiDigitalListeningCheckModeActionDeviceObject(
    public override val content: SetCiDigitalListeningCheckModeAction,
) : SingularDeviceObject {
    /**
     * The id is fixed and is not a constructor parameter.
     */
    public override val id: DeviceObjectId = DeviceObjectId.SET_CI_DIGITAL_LISTENING_CHECK_MODE_ACTION
}
