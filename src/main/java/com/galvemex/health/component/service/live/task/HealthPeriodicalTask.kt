package com.galvemex.health.component.service.live.task

import com.galvemex.health.component.service.live.HealthLiveDataRequest
import java.util.TimerTask

/**
 * A timer task that runs every [period] seconds of its request, or once for a single-shot request.
 */
internal interface HealthPeriodicalTask {
    val task: TimerTask
    val request: HealthLiveDataRequest

    val type: TaskType
        get() = TaskType.Single(request.type, request.isCombined)

    val period: Double
        get() = request.frequency

    val periodMillis: Long
        get() = (request.frequency * 1000).toLong()
}
