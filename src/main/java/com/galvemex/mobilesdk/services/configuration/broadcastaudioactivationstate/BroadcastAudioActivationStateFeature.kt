package com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * This feature provides read access to the broadcast audio activation state of a peer.
 */
public interface BroadcastAudioActivationStateFeature : MonitoringSideDependentFeature {
    /**
     * Reads the broadcast audio activation state from the specified [device] asynchronously.
     */
    public fun read(device: PairedDevice, result: (AsyncResult<BroadcastAudioActivationState, SMError>) -> Unit)
}
