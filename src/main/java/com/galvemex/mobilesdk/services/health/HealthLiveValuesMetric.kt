package com.galvemex.mobilesdk.services.health

/**
 * Health metric that can be read live from the devices.
 */
enum class HealthLiveValuesMetric {
    STEP_COUNT,
    USAGE_TIME,
    DISTANCE,
    HEART_RATE,
    ENERGY,
    ACTIVITY_LEVEL_TIME,
    AMBIENT_TIME_STATISTICS,
    STREAMING_TIME
}
