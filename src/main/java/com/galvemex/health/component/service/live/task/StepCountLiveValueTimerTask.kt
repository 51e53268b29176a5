/*
 * Turns each timer tick of a step-count live subscription into a delivery of persisted totals. The
 * base class fetches the shared live result and calls taskRun only when some device succeeded.
 * taskRun then reads stored step totals from the request's start to the end of today and sends
 * them to the subscriber, keyed by the devices in the live result. A single-shot request
 * unsubscribes right after that delivery.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.utils.DateTimeUtils
import kotlinx.coroutines.runBlocking
import java.util.Date

internal class StepCountLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<StepCount>,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<StepCount>,
    unsubscribeClosure: suspend () -> Unit,
) : SubscriptionTask<StepCount, StepCount>(
    sharedResult,
    deviceManager,
    coordinator,
    subscription,
    unsubscribeClosure,
    request
) {
    private val stepCountService = MetricService<StepCount>(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<StepCount>>>) {
        val endOfDay = DateTimeUtils.getEndOfDay(Date())
        val persistedDataRequest =
            HealthDataRequest.Builder(request.type).setTimeRange(request.from, endOfDay).build()

        // runBlocking bridges the suspend total call into the synchronous TimerTask run, so the
        // timer thread waits until the totals have been read.
        val persistedStepCount =
            runBlocking { stepCountService.total(persistedDataRequest, request.isCombined) }

        logD(
            TAG,
            DebugMessage.publicMessage("Received live values for ${request.type}")
        )
        liveResult.logLiveResults(TAG)
        persistedStepCount.logPersistedResult(TAG)

        val result = mutableMapOf<DeviceInfo, Result<LiveValue<StepCount>>>()
        liveResult.forEach { entry ->
            val deviceInfo = entry.key
            // The live value itself is not used. A device with a live success takes its persisted
            // total, or StepCount.INITIAL when the totals map has no entry for it. For example,
            // live successes for A and B with a total only for A give A its total and B INITIAL.
            val value = entry.value.map { LiveValue(persistedStepCount[deviceInfo] ?: StepCount.INITIAL) }
            result[deviceInfo] = value
        }
        subscription.onNext(result)
        if (request.isSingleShot) runBlocking { unsubscribeClosure() }
    }

    private companion object {
        const val TAG = "StepCountLiveValueTT"
    }
}
