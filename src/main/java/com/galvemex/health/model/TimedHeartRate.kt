package com.galvemex.health.model

import com.galvemex.health.model.log.HeartRate
import java.time.Instant

/**
 * A heart rate reading with the time it was measured.
 */
internal data class TimedHeartRate(val heartRate: HeartRate, val timestamp: Instant)
