/*
 * Reports whether a metric type's values may be cropped; every type answers true except the two
 * heart-rate ones.
 */
package com.galvemex.health.extensions

import com.galvemex.health.MetricType

/**
 * Defines whether metrics of this type can be cropped.
 */
internal val MetricType.isCropable: Boolean get() = when(this) {
    MetricType.USAGE_TIME -> true
    MetricType.STEP_COUNT -> true
    MetricType.DISTANCE -> true
    MetricType.STREAMING_TIME -> true
    MetricType.ACTIVITY_LEVEL_TIME -> true
    MetricType.ENERGY -> true
    MetricType.AMBIENT_TIME -> true
    MetricType.AMBIENT_TIME_STATISTICS -> true
    // The when is an expression without else, so a new MetricType entry will not compile until it
    // gets a case here.
    MetricType.HEART_RATE_STAT -> false
    MetricType.HEART_RATE -> false
}
