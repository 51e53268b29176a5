package com.galvemex.mobilesdk.services.health

/**
 * Steps counted at each activity level.
 */
data class StepCount(
    val lowActivity: Int,
    val mediumActivity: Int,
    val highActivity: Int
) : HealthValue
