package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.MetricType
import com.galvemex.health.component.service.live.task.TaskType
import java.util.concurrent.TimeUnit

internal const val HEART_RATE_TIMEOUT = 30 // seconds
private const val HR_SCHEDULE_DIFF = 5
/**
 * Period is 5 seconds shorter than the heart-rate timeout: (30 - 5) s = 25000 ms.
 */
internal val HEART_RATE_TIMEOUT_TASK_PERIOD_MILLIS =
    TimeUnit.SECONDS.toMillis((HEART_RATE_TIMEOUT - HR_SCHEDULE_DIFF).toLong())

private const val TAG = "SubscriptionManager"

/**
 * Ambient and streaming time map to one Multiple task type keyed on ambient statistics, keeping
 * isCombined.
 */
internal fun TaskType.adjustToMultiTaskType(): TaskType =
    when (metricType) {
        MetricType.AMBIENT_TIME_STATISTICS, MetricType.STREAMING_TIME -> {
            TaskType.Multiple(MetricType.AMBIENT_TIME_STATISTICS, isCombined)
        }
        else -> {
            this
        }
    }
