package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate

/**
 * Represents the Broadcast Audio Activation State on a device.
 *
 * @property enabled Indicates whether Broadcast Audio is enabled.
 */
data class BroadcastAudioActivationState(val enabled: Boolean)
