package com.galvemex.mobilesdk.services.configuration.broadcastaudioactivationstate

/**
 * The broadcast audio activation state of a peer.
 *
 * @property enabled Whether broadcast audio activation is enabled on the peer.
 */
public data class BroadcastAudioActivationState(
    public val enabled: Boolean,
)
