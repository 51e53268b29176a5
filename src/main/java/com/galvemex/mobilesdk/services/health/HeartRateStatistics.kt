package com.galvemex.mobilesdk.services.health

/**
 * Heart rate ranges over a period.
 */
data class HeartRateStatistics(
    val ranges: Map<MeasurementMode, HeartRateRange>
) : HealthValue
