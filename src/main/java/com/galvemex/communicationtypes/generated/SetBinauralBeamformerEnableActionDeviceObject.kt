/*
 * Wraps a SetBinauralBeamformerEnableAction as a serializable SingularDeviceObject whose id is
 * always SET_BINAURAL_BEAMFORMER_ENABLE_ACTION, so the payload and its id stay paired.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBinauralBeamformerEnableActionDeviceObject(override val content: SetBinauralBeamformerEnableAction) : SingularDeviceObject {
    override val id: DeviceObjectId = DeviceObjectId.SET_BINAURAL_BEAMFORMER_ENABLE_ACTION
}
