/*
 * Maps a metric type onto its log or live feature and tests whether a feature set contains it.
 * Statistic types share their base feature, so HEART_RATE_STAT is present exactly when HEART_RATE
 * is.
 */
package com.galvemex.health.features

import com.galvemex.health.MetricType

/** Whether the stored logs of [type] come with one of these features. */
internal fun Set<HealthFeatureLog>.containsLogFeature(type: MetricType): Boolean = when (type) {
    // Used as an expression with no else, so every metric type needs a branch; a new type without
    // one fails to compile.
    MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> HealthFeatureLog.HEART_RATE
    MetricType.STEP_COUNT -> HealthFeatureLog.STEP_COUNT
    MetricType.DISTANCE -> HealthFeatureLog.DISTANCE
    MetricType.STREAMING_TIME -> HealthFeatureLog.STREAMING_TIME
    MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> HealthFeatureLog.AMBIENT_TIME
    MetricType.ACTIVITY_LEVEL_TIME -> HealthFeatureLog.ACTIVITY_LEVEL_TIME
    MetricType.USAGE_TIME -> HealthFeatureLog.USAGE_TIME
    MetricType.ENERGY -> HealthFeatureLog.ENERGY
} in this

/** Whether live values of [type] come with one of these features. */
internal fun Set<HealthFeatureLive>.containsLiveFeature(type: MetricType): Boolean = when (type) {
    // Example: AMBIENT_TIME_STATISTICS checked against {AMBIENT_TIME} gives true, against
    // {STEP_COUNT} false.
    MetricType.HEART_RATE, MetricType.HEART_RATE_STAT -> HealthFeatureLive.HEART_RATE
    MetricType.STEP_COUNT -> HealthFeatureLive.STEP_COUNT
    MetricType.DISTANCE -> HealthFeatureLive.DISTANCE
    MetricType.STREAMING_TIME -> HealthFeatureLive.STREAMING_TIME
    MetricType.AMBIENT_TIME, MetricType.AMBIENT_TIME_STATISTICS -> HealthFeatureLive.AMBIENT_TIME
    MetricType.ACTIVITY_LEVEL_TIME -> HealthFeatureLive.ACTIVITY_LEVEL_TIME
    MetricType.USAGE_TIME -> HealthFeatureLive.USAGE_TIME
    MetricType.ENERGY -> HealthFeatureLive.ENERGY
} in this
