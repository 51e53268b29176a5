/*
 * Groups device object ids into the sets that each health data feature needs. Each set is built
 * from a smaller one with `+`, which returns a new read-only set and leaves the original
 * unchanged. Repeated ids collapse into one entry. Top-level vals in a file are initialized in
 * textual order, so a set must be declared below every set it builds on; a reference to a later
 * one would see null at startup.
 */
package com.galvemex.health.features

import com.galvemex.communicationtypes.generated.DeviceObjectId

/**
 * Every set in this file includes these two charging-period objects, either directly or through
 * the set it extends.
 */
val chargingPeriodObjects = setOf(
    DeviceObjectId.CHARGING_PERIODS,
    DeviceObjectId.CHARGING_PERIODS_TIME_TABLE,
)

val usagePeriodsBasicObjects = chargingPeriodObjects + setOf(
    DeviceObjectId.USAGE_PERIODS,
    DeviceObjectId.USAGE_PERIODS_TIME_TABLE,
)

/**
 * Adding a single id with `+` returns a new set, so usagePeriodsBasicObjects stays at four
 * entries.
 */
val usagePeriodsBootTimeObjects = usagePeriodsBasicObjects + DeviceObjectId.USAGE_PERIODS_UNIX_TIME_OF_BOOT_TABLE
val usagePeriodsDoubleTapStats = usagePeriodsBasicObjects + DeviceObjectId.USAGE_PERIODS_DOUBLE_TAP_STATS_TABLE

val usagePeriodsExerciseMinutes = usagePeriodsBasicObjects + DeviceObjectId.USAGE_PERIODS_EXERCISE_MINUTES_TABLE

/**
 * Interval logging has its own base, beside usage periods: the two charging ids plus two interval
 * ids, four in total.
 */
val basicIntervalLoggingObjects = chargingPeriodObjects + setOf(
    DeviceObjectId.INTERVAL_LOGGING,
    DeviceObjectId.INTERVAL_LOGGING_TIME_TABLE,
)

val intervalLoggingStepCountObjects = basicIntervalLoggingObjects + DeviceObjectId.INTERVAL_LOGGING_STEP_COUNT_TABLE

val intervalLoggingDistanceObjects = basicIntervalLoggingObjects + setOf(
    DeviceObjectId.INTERVAL_LOGGING_WALKING_DISTANCE_TABLE,
    DeviceObjectId.INTERVAL_LOGGING_RUNNING_DISTANCE_TABLE,
)

val intervalLoggingStreamingTimeObjects = basicIntervalLoggingObjects + DeviceObjectId.INTERVAL_LOGGING_STREAMING_USAGE_TABLE_V2

val intervalLoggingAmbientTimeObjects = basicIntervalLoggingObjects + DeviceObjectId.INTERVAL_LOGGING_AMBIENT_CLASSIFICATION_TABLE

val intervalLoggingActivityTimeObjects = basicIntervalLoggingObjects + DeviceObjectId.INTERVAL_LOGGING_ACTIVITY_TIME_TABLE

val intervalLoggingEnergyObjects = basicIntervalLoggingObjects + setOf(
    DeviceObjectId.INTERVAL_LOGGING_ENERGY_EXPENDITURE_TABLE,
    DeviceObjectId.BASAL_METABOLIC_RATE,
)

val heartRateLoggingObjects = chargingPeriodObjects + setOf(
    DeviceObjectId.HEART_RATE_MEASUREMENTS_STATUS,
    DeviceObjectId.HEART_RATE_MEASUREMENTS_TABLE,
)

/**
 * Temperature extends the heart-rate set rather than interval logging: 2 charging + 2 heart-rate +
 * 1 temperature id gives 5.
 */
val temperatureLoggingObjects = heartRateLoggingObjects + setOf(
    DeviceObjectId.HEART_RATE_MEASUREMENTS_TEMPERATURE_TABLE,
)

val liveUsageTimeObjects = chargingPeriodObjects + DeviceObjectId.TIME_SINCE_REBOOT

/**
 * Each live set adds its live ids to the matching logging set: for step count, 2 charging + 2
 * interval + 1 step table + 1 live id gives 6.
 */
val liveStepCountRequiredObjects = intervalLoggingStepCountObjects + DeviceObjectId.LIVE_STEP_COUNT

val liveActivityTimeRequiredObjects = intervalLoggingActivityTimeObjects + DeviceObjectId.LIVE_ACTIVITY_TIME

val liveDistanceRequiredObjects = intervalLoggingDistanceObjects + setOf(
    DeviceObjectId.LIVE_RUNNING_DISTANCE,
    DeviceObjectId.LIVE_WALKING_DISTANCE,
)

val liveEnergyRequiredObjects = intervalLoggingEnergyObjects + setOf(
    DeviceObjectId.LIVE_ENERGY_EXPENDITURE_V2,
)

val liveAmbientTimeRequiredObjects = intervalLoggingAmbientTimeObjects + setOf(
    DeviceObjectId.LIVE_AMBIENT_CLASSIFICATION,
)

val liveStreamingTimeRequiredObjects = intervalLoggingStreamingTimeObjects + setOf(
    DeviceObjectId.LIVE_STREAMING_USAGE,
)

/**
 * Live heart rate needs both the stream data and the start action on top of the heart-rate logging
 * set.
 */
val liveHeartRateRequiredObjects = heartRateLoggingObjects + setOf(
    DeviceObjectId.HEART_RATE_STREAM_DATA,
    DeviceObjectId.HEART_RATE_STREAM_START_ACTION,
)
