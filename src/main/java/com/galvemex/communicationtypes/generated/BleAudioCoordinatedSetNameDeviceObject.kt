/*
 * Wraps a BleAudioCoordinatedSetName as a serializable singular device object whose id is always
 * BLE_AUDIO_COORDINATED_SET_NAME.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class BleAudioCoordinatedSetNameDeviceObject(
    override val content: BleAudioCoordinatedSetName,
) : SingularDeviceObject {
    override val id = DeviceObjectId.BLE_AUDIO_COORDINATED_SET_NAME
}
