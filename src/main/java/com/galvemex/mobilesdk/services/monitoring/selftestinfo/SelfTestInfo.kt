package com.galvemex.mobilesdk.services.monitoring.selftestinfo

/**
 * Represents the self test info.
 *
 * These are values measured and calculated during the Self test.
 *
 * @property feedbackGain The measured feedback gain during SelfTest.
 * @property microphoneMismatch The measured microphone mismatch during SelfTest.
 * @property beamformerDeltaRollOff The measured beamformer delta roll off during SelfTest.
 */
data class SelfTestInfo(
  val feedbackGain: Byte,
  val microphoneMismatch: Byte,
  val beamformerDeltaRollOff: Byte
)
