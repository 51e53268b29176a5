/*
 * Tags a live task with a metric type and a combined flag; Single and Multiple hold the same
 * fields, so only the subclass distinguishes them.
 */
package com.galvemex.health.component.service.live.task

internal sealed interface TaskType {

    val metricType: com.galvemex.health.MetricType
    val isCombined: Boolean

    data class Single(
        override val metricType: com.galvemex.health.MetricType,
        override val isCombined: Boolean
    ) : TaskType

    data class Multiple(
        override val metricType: com.galvemex.health.MetricType,
        override val isCombined: Boolean
    ) : TaskType
}
