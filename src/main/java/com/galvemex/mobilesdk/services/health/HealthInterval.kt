package com.galvemex.mobilesdk.services.health

/**
 * A logging interval as the device counts it: boot cycle, start since boot and duration.
 */
data class HealthInterval(
    val bootCycleId: Long,
    val startTimeSinceBoot: Int,
    val duration: Int,
)
