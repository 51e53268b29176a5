/*
 * Models the clear BLE audio broadcast action as a singular device object with a fixed id, so
 * equality, hashing and its text form depend only on content.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject

import kotlinx.serialization.Serializable

@Serializable
data class ClearBleAudioBroadcastActionDeviceObject(override val content: Void) : SingularDeviceObject {

    override val id: DeviceObjectId = DeviceObjectId.CLEAR_BLE_AUDIO_BROADCAST_ACTION

    /**
     * The id is the same constant for every instance, so equals compares content alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClearBleAudioBroadcastActionDeviceObject) return false
        return this.content == other.content
    }

    override fun hashCode(): Int = content.hashCode()

    override fun toString(): String = "ClearBleAudioBroadcastActionDeviceObject(content=$content)"
}
