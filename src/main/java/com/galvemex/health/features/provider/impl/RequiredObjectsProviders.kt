/*
 * Maps each log, live and rolling-log feature to the set of device object ids it needs;
 * SupportedFeaturesFilter keeps a feature only when the product's supported objects contain that
 * whole set. Each provider is an exhaustive when over its enum, so a new entry fails to compile
 * until it is given a set, and log features reuse the same named sets as their rolling-log
 * counterparts.
 */
package com.galvemex.health.features.provider.impl

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.features.HealthFeatureLog
import com.galvemex.health.features.RequiredObjectsProvider
import com.galvemex.health.features.basicIntervalLoggingObjects
import com.galvemex.health.features.chargingPeriodObjects
import com.galvemex.health.features.heartRateLoggingObjects
import com.galvemex.health.features.intervalLoggingActivityTimeObjects
import com.galvemex.health.features.intervalLoggingAmbientTimeObjects
import com.galvemex.health.features.intervalLoggingDistanceObjects
import com.galvemex.health.features.intervalLoggingEnergyObjects
import com.galvemex.health.features.intervalLoggingStepCountObjects
import com.galvemex.health.features.intervalLoggingStreamingTimeObjects
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.liveActivityTimeRequiredObjects
import com.galvemex.health.features.liveAmbientTimeRequiredObjects
import com.galvemex.health.features.liveDistanceRequiredObjects
import com.galvemex.health.features.liveEnergyRequiredObjects
import com.galvemex.health.features.liveHeartRateRequiredObjects
import com.galvemex.health.features.liveStepCountRequiredObjects
import com.galvemex.health.features.liveStreamingTimeRequiredObjects
import com.galvemex.health.features.liveUsageTimeObjects
import com.galvemex.health.features.temperatureLoggingObjects
import com.galvemex.health.features.usagePeriodsBasicObjects
import com.galvemex.health.features.usagePeriodsBootTimeObjects
import com.galvemex.health.features.usagePeriodsDoubleTapStats
import com.galvemex.health.features.usagePeriodsExerciseMinutes

/** Objects the stored health logs are read from. */
internal class LogRequiredObjectsProvider : RequiredObjectsProvider<HealthFeatureLog> {
    /**
     * Each log metric maps to the objects of the rolling log that stores it: heart rate to heart
     * rate logging, usage time to basic usage periods, and the rest to their interval logging
     * sets.
     */
    override fun getRequiredObjects(feature: HealthFeatureLog): Set<DeviceObjectId> = when (feature) {
        // Only heartRateLoggingObjects is checked; temperature logging objects play no part in the
        // HEART_RATE log feature.
        HealthFeatureLog.HEART_RATE -> heartRateLoggingObjects
        HealthFeatureLog.STEP_COUNT -> intervalLoggingStepCountObjects
        HealthFeatureLog.DISTANCE -> intervalLoggingDistanceObjects
        HealthFeatureLog.STREAMING_TIME -> intervalLoggingStreamingTimeObjects
        HealthFeatureLog.AMBIENT_TIME -> intervalLoggingAmbientTimeObjects
        HealthFeatureLog.ACTIVITY_LEVEL_TIME -> intervalLoggingActivityTimeObjects
        // Needs only the basic usage period objects, not the boot time, double tap or exercise
        // minute extras.
        HealthFeatureLog.USAGE_TIME -> usagePeriodsBasicObjects
        HealthFeatureLog.ENERGY -> intervalLoggingEnergyObjects
    }
}

/** Objects the live values are read from. */
internal class LiveRequiredObjectsProvider : RequiredObjectsProvider<HealthFeatureLive> {
    /**
     * Live features are checked against their own named sets rather than the logging ones.
     */
    override fun getRequiredObjects(feature: HealthFeatureLive): Set<DeviceObjectId> = when (feature) {
        HealthFeatureLive.HEART_RATE -> liveHeartRateRequiredObjects
        HealthFeatureLive.STEP_COUNT -> liveStepCountRequiredObjects
        HealthFeatureLive.DISTANCE -> liveDistanceRequiredObjects
        HealthFeatureLive.STREAMING_TIME -> liveStreamingTimeRequiredObjects
        HealthFeatureLive.AMBIENT_TIME -> liveAmbientTimeRequiredObjects
        HealthFeatureLive.ACTIVITY_LEVEL_TIME -> liveActivityTimeRequiredObjects
        // readLiveValue reads TIME_SINCE_REBOOT for this metric.
        HealthFeatureLive.USAGE_TIME -> liveUsageTimeObjects
        HealthFeatureLive.ENERGY -> liveEnergyRequiredObjects
    }
}

/** Objects the rolling logs of each feature are fetched from. */
internal class FeaturesRequiredObjectsProvider : RequiredObjectsProvider<HealthFeature> {
    /**
     * The base entry of each group maps to the group's basic objects, for example INTERVAL_LOGGING
     * to basicIntervalLoggingObjects, while each sub-feature maps to its own set.
     */
    override fun getRequiredObjects(feature: HealthFeature): Set<DeviceObjectId> = when (feature) {
        HealthFeature.CHARGING_PERIODS -> chargingPeriodObjects
        HealthFeature.USAGE_PERIODS -> usagePeriodsBasicObjects
        HealthFeature.USAGE_PERIODS_BOOT_TIME -> usagePeriodsBootTimeObjects
        HealthFeature.USAGE_PERIODS_DOUBLE_TAP_STATS -> usagePeriodsDoubleTapStats
        HealthFeature.USAGE_PERIODS_EXERCISE_MINUTES -> usagePeriodsExerciseMinutes
        HealthFeature.INTERVAL_LOGGING -> basicIntervalLoggingObjects
        // The interval logging sub-features use the same sets as the matching HealthFeatureLog
        // entries, so both filters agree on these metrics for the same supported objects.
        HealthFeature.INTERVAL_LOGGING_STEP_COUNT -> intervalLoggingStepCountObjects
        HealthFeature.INTERVAL_LOGGING_DISTANCE -> intervalLoggingDistanceObjects
        HealthFeature.INTERVAL_LOGGING_STREAMING_TIME -> intervalLoggingStreamingTimeObjects
        HealthFeature.INTERVAL_LOGGING_AMBIENT_TIME -> intervalLoggingAmbientTimeObjects
        HealthFeature.INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME -> intervalLoggingActivityTimeObjects
        HealthFeature.INTERVAL_LOGGING_ENERGY -> intervalLoggingEnergyObjects
        HealthFeature.HEART_RATE_LOGGING -> heartRateLoggingObjects
        // TEMPERATURE_LOGGING has its own set, so it is kept or dropped apart from
        // HEART_RATE_LOGGING although both belong to HR_LOGGING.
        HealthFeature.TEMPERATURE_LOGGING -> temperatureLoggingObjects
    }
}
