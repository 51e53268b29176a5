package com.galvemex.mobilesdk.services.configuration.broadcastaudio

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Provides access to the broadcast audio feature.
 *
 */
public interface BroadcastAudioFeature : MonitoringSideDependentFeature {

    /**
     * Writes broadcast audio.
     *
     * @param device Device
     * @param broadcastAudioInfo data to write
     * @param result represents success or failure
     */
    public fun write(
        device: PairedDevice,
        broadcastAudioInfo: BroadcastAudioInfo,
        result: (AsyncResult<Unit, SMError>) -> Unit
    )
}
