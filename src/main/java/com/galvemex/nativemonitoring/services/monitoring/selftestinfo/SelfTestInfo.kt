package com.galvemex.nativemonitoring.services.monitoring.selftestinfo

/**
 * Bundles the results of the following device self-tests:
 * - Feedback gain test
 * - Microphone match-and-balance
 * - Beamformer delta roll-off
 *
 */
data class SelfTestInfo(
    /**
     * Feedback gain test's result.
     */
    val feedbackGain: Byte,
    /**
     * Microphone match-and-balance result.
     */
    val microphoneMismatch: Byte,
    /**
     * Beamformer delta roll-off's result.
     */
    val beamformerDeltaRollOff: Byte
)
