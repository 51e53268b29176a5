package com.galvemex.mobilesdk.services.health

/**
 * Time unit over which health averages are computed.
 */
enum class AverageStatisticsTimeUnit {
    DAY,
    WEEK
}
