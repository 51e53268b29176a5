package com.galvemex.health

/**
 * Kinds of health values the component reads, stores and reports.
 */
enum class MetricType {
    USAGE_TIME,
    STEP_COUNT,
    DISTANCE,
    STREAMING_TIME,
    ACTIVITY_LEVEL_TIME,
    ENERGY,
    AMBIENT_TIME,
    AMBIENT_TIME_STATISTICS,
    HEART_RATE_STAT,
    HEART_RATE,
}
