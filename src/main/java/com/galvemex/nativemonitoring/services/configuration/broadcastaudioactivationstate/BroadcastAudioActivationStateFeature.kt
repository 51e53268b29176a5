package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate

import com.galvemex.nativemonitoring.feature.SideDependentFeature

/**
 * Feature for reading Broadcast Audio activation states from a device.
 */
interface BroadcastAudioActivationStateFeature : SideDependentFeature {
    /**
     * Reads the Broadcast Audio activation state from the device with the specified serial number.
     *
     * @param serialNumber The serial number of the device.
     * @return A [Result] containing the [BroadcastAudioActivationState] with the current Broadcast Audio activation state if successful, or a failure if the device could not be validated or the read failed.
     */
    suspend fun read(serialNumber: String): Result<BroadcastAudioActivationState>
}
