package com.galvemex.mobilesdk.services.health

/**
 * Health metric for which statistics can be computed.
 */
enum class HealthStatisticsMetric {
    STEP_COUNT,
    USAGE_TIME,
    DISTANCE,
    HEART_RATE_STATISTICS,
    ENERGY,
    ACTIVITY_LEVEL_TIME,
    AMBIENT_TIME_STATISTICS,
    STREAMING_TIME
}
