/*
 * Writes a BroadcastAudioInfo for the device with the given serial number and returns the outcome
 * as a Result.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio

import com.galvemex.nativemonitoring.feature.SideDependentFeature

public interface BroadcastAudioFeature : SideDependentFeature {
    public suspend fun write(serialNumber: String, info: BroadcastAudioInfo): Result<Unit>
}
