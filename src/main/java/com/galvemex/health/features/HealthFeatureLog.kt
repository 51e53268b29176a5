/*
 * Lists loggable health metrics; asSet builds a new set of all entries on every read.
 */
package com.galvemex.health.features

enum class HealthFeatureLog {
    HEART_RATE,
    STEP_COUNT,
    DISTANCE,
    STREAMING_TIME,
    AMBIENT_TIME,
    ACTIVITY_LEVEL_TIME,
    USAGE_TIME,
    ENERGY;

    companion object {
        val asSet get() = HealthFeatureLog.entries.toSet()
    }
}
