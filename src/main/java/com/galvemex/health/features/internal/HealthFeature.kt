/*
 * Lists the rolling log features and groups them by the log they are read from; readSeqNumbers in
 * the device service reads one status object per group and pairs it with the supported features of
 * that group.
 */
package com.galvemex.health.features.internal

/**
 * Device logs the component can read, each needing its own device objects and consent.
 */
internal enum class HealthFeature {
    CHARGING_PERIODS,
    USAGE_PERIODS,
    USAGE_PERIODS_BOOT_TIME,
    USAGE_PERIODS_DOUBLE_TAP_STATS,
    USAGE_PERIODS_EXERCISE_MINUTES,
    INTERVAL_LOGGING,
    INTERVAL_LOGGING_STEP_COUNT,
    INTERVAL_LOGGING_DISTANCE,
    INTERVAL_LOGGING_STREAMING_TIME,
    INTERVAL_LOGGING_AMBIENT_TIME,
    INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
    INTERVAL_LOGGING_ENERGY,
    HEART_RATE_LOGGING,
    TEMPERATURE_LOGGING;

    companion object {
        /**
         * A getter, so each read builds a new set of every entry.
         */
        val asSet get() = entries.toSet()
    }
}

/**
 * Rolling logs of the device; the features of a group are read together from one log.
 */
internal enum class HealthFeatureGroup(val allGroupFeatures: Set<HealthFeature>) {
    /**
     * Each of the fourteen features sits in exactly one group; CHARGING_PERIODS is the only
     * single-feature group.
     */
    CHARGING_PERIODS(setOf(HealthFeature.CHARGING_PERIODS)),
    USAGE_PERIODS(
        setOf(
            HealthFeature.USAGE_PERIODS,
            HealthFeature.USAGE_PERIODS_BOOT_TIME,
            HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS,
            HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES,
        )
    ),
    INTERVAL_LOGGING(
        setOf(
            HealthFeature.INTERVAL_LOGGING,
            HealthFeature.INTERVAL_LOGGING_STEP_COUNT,
            HealthFeature.INTERVAL_LOGGING_DISTANCE,
            HealthFeature.INTERVAL_LOGGING_STREAMING_TIME,
            HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME,
            HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            HealthFeature.INTERVAL_LOGGING_ENERGY,
        )
    ),
    /**
     * Heart rate and temperature logging share one group and so one status read.
     */
    HR_LOGGING(setOf(HealthFeature.HEART_RATE_LOGGING, HealthFeature.TEMPERATURE_LOGGING)),
}
