package com.galvemex.mobilesdk.services.health

/**
 * Time the devices were worn.
 */
data class UsageTime(
    val time: Int
) : HealthValue
