/*
 * Does for streaming time what the step-count task does for steps. On each tick where at least one
 * live device succeeded, it reads stored StreamingTime totals from the request's start to the end
 * of today and delivers them per device to the subscriber. The shared result manager it is built
 * on is typed by AmbientAndStreamingTime, while the live map it receives and the values it sends
 * are StreamingTime.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.MetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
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
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.utils.DateTimeUtils
import kotlinx.coroutines.runBlocking
import java.util.Date

internal class StreamingTimeLiveValueTimerTask(
    sharedResult: StreamingTimeSharedResultManager,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<StreamingTime>,
    unsubscribeClosure: suspend () -> Unit,
) : SubscriptionTask<AmbientAndStreamingTime, StreamingTime>(
    sharedResult,
    deviceManager,
    coordinator,
    subscription,
    unsubscribeClosure,
    request
) {
    private val streamingTimeService = MetricService<StreamingTime>(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<StreamingTime>>>) {
        // The range runs from the request's own start to the end of the current day as computed by
        // DateTimeUtils, whenever the tick happens to fire.
        val endOfDay = DateTimeUtils.getEndOfDay(Date())
        val persistedDataRequest =
            HealthDataRequest.Builder(request.type).setTimeRange(request.from, endOfDay).build()

        val persistedStreamingTime =
            runBlocking { streamingTimeService.total(persistedDataRequest, request.isCombined) }

        logD(
            TAG,
            DebugMessage.publicMessage("Received live values for ${request.type}")
        )
        liveResult.logLiveResults(TAG)
        persistedStreamingTime.logPersistedResult(TAG)

        val result = mutableMapOf<DeviceInfo, Result<LiveValue<StreamingTime>>>()
        liveResult.forEach { entry ->
            val deviceInfo = entry.key
            // Only devices present in liveResult appear in the output. A device that has a
            // persisted total but no live entry is dropped, and a live success without a total
            // gets StreamingTime.INITIAL.
            val value = entry.value.map { LiveValue(persistedStreamingTime[deviceInfo] ?: StreamingTime.INITIAL) }
            result[deviceInfo] = value
        }
        subscription.onNext(result)
        // runBlocking makes run wait until the unsubscribe closure has finished before it returns.
        if (request.isSingleShot) runBlocking { unsubscribeClosure() }
    }

    private companion object {
        const val TAG = "StreamingTimeLiveValueTT"
    }
}
