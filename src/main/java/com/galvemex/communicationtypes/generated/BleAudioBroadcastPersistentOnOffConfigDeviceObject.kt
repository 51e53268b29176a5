/*
 * Wraps a BleAudioBroadcastPersistentOnOffConfig as a serializable singular device object whose id
 * is always BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import kotlinx.serialization.Serializable

@Serializable
data class BleAudioBroadcastPersistentOnOffConfigDeviceObject(
    override val content: BleAudioBroadcastPersistentOnOffConfig
) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG

}
