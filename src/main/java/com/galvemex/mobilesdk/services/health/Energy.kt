package com.galvemex.mobilesdk.services.health

/**
 * Energy spent in each measurement mode.
 */
data class Energy(
    val normal: Int,
    val resting: Int,
    val exerciseAutomatic: Int,
    val exerciseManual: Int,
    val active: Int = normal,
    val total: Int = normal + resting,
) : HealthValue
