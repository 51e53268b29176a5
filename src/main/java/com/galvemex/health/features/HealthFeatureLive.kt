package com.galvemex.health.features

/**
 * Values the component can read live from a device.
 */
enum class HealthFeatureLive {
    HEART_RATE,
    STEP_COUNT,
    DISTANCE,
    STREAMING_TIME,
    AMBIENT_TIME,
    ACTIVITY_LEVEL_TIME,
    USAGE_TIME,
    ENERGY;

    companion object {
        val asSet get() = entries.toSet()
    }
}
