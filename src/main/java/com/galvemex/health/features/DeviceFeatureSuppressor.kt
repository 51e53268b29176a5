/*
 * Decides whether a health feature's data is withheld for a device type. Each check first asks the
 * platform config, then looks the device type up in a fixed map of per-type suppression sets. A
 * yes from either one suppresses the feature. Live and log variants are checked against the config
 * as they are, but are first mapped to a HealthFeature for the per-type lookup.
 */
package com.galvemex.health.features

import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeature.*

/**
 * Class that check if feature should be suppressed or not
 * First priority is platform setting saying that data from feature should not be retrieved
 * Second priority is the per device type list of suppressed features
 */
internal class DeviceFeatureSuppressor(
    private val configs: HealthComponentConfig = HealthComponentConfig,
) : FeatureSuppressor {

    companion object {
        // Feature suppressed for Prince ITE 2/3
        private val princeIte23SuppressedFeatures: Set<HealthFeature> = setOf(
            HEART_RATE_LOGGING,
            INTERVAL_LOGGING_STEP_COUNT,
            INTERVAL_LOGGING_DISTANCE,
            INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            INTERVAL_LOGGING_ENERGY,
            TEMPERATURE_LOGGING,
            USAGE_PERIODS_EXERCISE_MINUTES,
        )

        /**
         * Holds the same seven features as the Prince set, but as a separate set, so editing one
         * list leaves the other unchanged.
         */
        private val uniAmyIteSuppressedFeatures: Set<HealthFeature> = setOf(
            HEART_RATE_LOGGING,
            INTERVAL_LOGGING_STEP_COUNT,
            INTERVAL_LOGGING_DISTANCE,
            INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME,
            INTERVAL_LOGGING_ENERGY,
            TEMPERATURE_LOGGING,
            USAGE_PERIODS_EXERCISE_MINUTES,
        )

        /**
         * Keys are matched exactly; a device type missing here is suppressed only when the config
         * says so.
         */
        private val deviceTypeSuppressedFeaturesMap: Map<String, Set<HealthFeature>> = mapOf(
            // Prince ITE 2/3
            "068-1500" to princeIte23SuppressedFeatures,
            "068-1501" to princeIte23SuppressedFeatures,
            "068-1502" to princeIte23SuppressedFeatures,
            "068-1503" to princeIte23SuppressedFeatures,

            // UniAmy ITE
            "068-6435" to uniAmyIteSuppressedFeatures,
            "068-6436" to uniAmyIteSuppressedFeatures,
            "068-6437" to uniAmyIteSuppressedFeatures,
            "068-6438" to uniAmyIteSuppressedFeatures,
            "068-6439" to uniAmyIteSuppressedFeatures,
        )
    }

    // An unknown type such as "068-9999" has no entry, so the null from the lookup falls back to
    // false.
    private fun suppressedMetricsContains(deviceType: String, feature: HealthFeature): Boolean =
        deviceTypeSuppressedFeaturesMap[deviceType]?.contains(feature) ?: false

    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeature): Boolean =
        // if data feature has been suppressed for any reason
        configs.isFeatureSuppressed(feature) || suppressedMetricsContains(deviceType, feature)

    // For example, STEP_COUNT maps to INTERVAL_LOGGING_STEP_COUNT, which both device sets
    // suppress, even if the config allows the live feature.
    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLive): Boolean =
        configs.isFeatureSuppressed(feature) || suppressedMetricsContains(
            deviceType,
            feature.getHealthFeature()
        )

    override fun isFeatureSuppressed(deviceType: String, feature: HealthFeatureLog): Boolean =
        configs.isFeatureSuppressed(feature) || suppressedMetricsContains(
            deviceType,
            feature.getHealthFeature()
        )

    // USAGE_TIME maps to USAGE_PERIODS, not USAGE_PERIODS_EXERCISE_MINUTES, so no device set
    // suppresses it. The same holds for the ambient and streaming times. The when is exhaustive,
    // so a new enum value needs a branch.
    private fun HealthFeatureLive.getHealthFeature(): HealthFeature = when (this) {
        HealthFeatureLive.USAGE_TIME -> USAGE_PERIODS
        HealthFeatureLive.STEP_COUNT -> INTERVAL_LOGGING_STEP_COUNT
        HealthFeatureLive.HEART_RATE -> HEART_RATE_LOGGING
        HealthFeatureLive.ENERGY -> INTERVAL_LOGGING_ENERGY
        HealthFeatureLive.DISTANCE -> INTERVAL_LOGGING_DISTANCE
        HealthFeatureLive.AMBIENT_TIME -> INTERVAL_LOGGING_AMBIENT_TIME
        HealthFeatureLive.STREAMING_TIME -> INTERVAL_LOGGING_STREAMING_TIME
        HealthFeatureLive.ACTIVITY_LEVEL_TIME -> INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME
    }

    // Maps value for value like the live mapping, so a log and a live feature of the same name hit
    // the same per-type entry.
    private fun HealthFeatureLog.getHealthFeature(): HealthFeature = when (this) {
        HealthFeatureLog.USAGE_TIME -> USAGE_PERIODS
        HealthFeatureLog.STEP_COUNT -> INTERVAL_LOGGING_STEP_COUNT
        HealthFeatureLog.HEART_RATE -> HEART_RATE_LOGGING
        HealthFeatureLog.ENERGY -> INTERVAL_LOGGING_ENERGY
        HealthFeatureLog.DISTANCE -> INTERVAL_LOGGING_DISTANCE
        HealthFeatureLog.AMBIENT_TIME -> INTERVAL_LOGGING_AMBIENT_TIME
        HealthFeatureLog.STREAMING_TIME -> INTERVAL_LOGGING_STREAMING_TIME
        HealthFeatureLog.ACTIVITY_LEVEL_TIME -> INTERVAL_LOGGING_ACTIVITY_LEVEL_TIME
    }
}
