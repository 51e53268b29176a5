/*
 * Pairs a BleSetAudioBroadcastAction payload with the fixed SET_BLE_AUDIO_BROADCAST_ACTION id as a
 * serializable SingularDeviceObject.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class SetBleAudioBroadcastActionDeviceObject(override val content: BleSetAudioBroadcastAction) : SingularDeviceObject {
    /**
     * The id is not a constructor parameter, so callers cannot give a mismatched id.
     */
    override val id: DeviceObjectId = DeviceObjectId.SET_BLE_AUDIO_BROADCAST_ACTION
}
