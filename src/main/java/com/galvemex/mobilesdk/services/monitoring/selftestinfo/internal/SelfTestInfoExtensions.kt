package com.galvemex.mobilesdk.services.monitoring.selftestinfo.internal

import com.galvemex.mobilesdk.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo as InternalSelfTestInfo

// region internal API

internal fun InternalSelfTestInfo.toSelfTestInfo() = SelfTestInfo(
  feedbackGain,
  microphoneMismatch,
  beamformerDeltaRollOff
)

// endregion
