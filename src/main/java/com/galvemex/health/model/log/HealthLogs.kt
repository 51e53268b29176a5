package com.galvemex.health.model.log

/**
 * Everything one sync read from a device: usage periods, interval logs and heart rate.
 */
data class HealthLogs(
    val usagePeriodLogs: UsagePeriodLogs?,
    val intervalLogs: IntervalLogs?,
    val heartRateLog: HealthLog<HeartRate>?,
)
