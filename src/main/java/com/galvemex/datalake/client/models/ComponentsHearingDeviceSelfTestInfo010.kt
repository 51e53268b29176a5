package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Self-test data for hearing device.
 */
@Serializable
data class ComponentsHearingDeviceSelfTestInfo010(
    /**
     * Feedback gain.
     */
    @SerialName("FeedbackGain")
    val feedbackGain: Int,
    /**
     * Mismatch between the microphones.
     */
    @SerialName("MicrophoneMismatch")
    val microphoneMismatch: Int,
    /**
     * The beamformer delta roll-off value.
     */
    @SerialName("BeamformerDeltaRollOff")
    val beamformerDeltaRollOff: Int
)
