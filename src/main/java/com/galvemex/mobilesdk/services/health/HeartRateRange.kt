package com.galvemex.mobilesdk.services.health

/**
 * Lowest and highest heart rate over a period.
 */
data class HeartRateRange(val min: Int, val max: Int)
