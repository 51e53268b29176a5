/*
 * Periodic subscription task that answers each round of live distance results with per-device
 * distance totals read from stored data. Each run builds a request from the subscription's start
 * time to the end of today and blocks for the total. It then logs both result sets, pushes the
 * mapped results to the subscriber, and unsubscribes if the request is single-shot.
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
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.Distance
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class DistanceLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<Distance>,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<Distance>,
    unsubscribeClosure: suspend () -> Unit,
): SubscriptionTask<Distance, Distance>(sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request) {
    private val distanceService = MetricService<Distance>(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<Distance>>>) {
        // Recomputed from the current time on every run, so the upper bound moves with the clock
        // while request.from stays fixed.
        val to = DateTimeUtils.getEndOfDay(Date())
        val distancePersistedDataRequest = HealthDataRequest.Builder(request.type)
                .setTimeRange(request.from, to)
                .build()
        // runBlocking holds the timer thread until the suspend total call returns, so delivery
        // below always sees the finished query.
        val persistedResult = runBlocking {
            distanceService.total(distancePersistedDataRequest, request.isCombined)
        }
        logD(TAG, DebugMessage.publicMessage("Received live values for ${request.type}"))
        liveResult.logLiveResults(TAG)
        persistedResult.logPersistedResult(TAG)

        // Keeps the live map's device keys, but each LiveValue carries that device's persisted
        // total, not the live payload. A device missing from persistedResult gets
        // Distance.INITIAL.
        val result = liveResult.mapValues { (deviceInfo, liveValueResult) ->
            liveValueResult.map { LiveValue(persistedResult[deviceInfo] ?: Distance.INITIAL) }
        }
        subscription.onNext(result)
        // Single-shot requests deliver once, then block until the unsubscribe closure completes.
        if (request.isSingleShot) {
            runBlocking {
                unsubscribeClosure()
            }
        }
    }

    companion object {
        private const val TAG = "DistanceLiveValueTT"
    }
}
