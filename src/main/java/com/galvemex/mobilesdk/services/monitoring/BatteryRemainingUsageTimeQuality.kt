package com.galvemex.mobilesdk.services.monitoring

/**
 * How precise a remaining usage time estimate is.
 */
enum class BatteryRemainingUsageTimeQuality {
    INVALID,
    LOW_PRECISION_ESTIMATE,
    HIGH_PRECISION_ESTIMATE
}
