package com.galvemex.mobilesdk.services.health

/**
 * Health metric stored as records.
 */
enum class HealthRecordsMetric {
    STEP_COUNT,
    USAGE_TIME,
    DISTANCE,
    HEART_RATE,
    ENERGY,
    ACTIVITY_LEVEL_TIME,
    AMBIENT_TIME,
    STREAMING_TIME
}
