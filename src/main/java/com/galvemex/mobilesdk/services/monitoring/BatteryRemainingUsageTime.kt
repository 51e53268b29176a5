package com.galvemex.mobilesdk.services.monitoring

/**
 * The battery remaining usage time.
 * @param time The remaining usage time.
 * @param quality Quality of battery remaining usage time value.
 * @param error Optional error description.
 */
data class BatteryRemainingUsageTime(
    val time: Int,
    val quality: BatteryRemainingUsageTimeQuality,
    val error: String? = null
)
