/*
 * Wraps a MuteAction as the singular device object whose id is fixed to ACOUSTIC_MUTE_ACTION.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class AcousticMuteActionDeviceObject(
    override val content: MuteAction,
) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.ACOUSTIC_MUTE_ACTION
}
