/*
 * A device object that carries no payload, since its content is Void, and whose id is always the
 * play-beep action.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class PlayBeepActionDeviceObject(override val content: Void): SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.PLAY_BEEP_ACTION
}
