/*
 * Turns each live wearing-time update into that device's stored usage total for the day. On every
 * run it builds a request spanning the subscription's start to the end of today, then blocks the
 * calling thread on the usage service to get per-device totals. It logs both the live and the
 * stored results. Each successful live result is replaced by the device's stored total, and failed
 * results pass through unchanged. Single-shot requests unsubscribe after this first delivery.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.UsageTimeService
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
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.DateTimeUtils

import java.util.Date

import kotlinx.coroutines.runBlocking

internal class UsageTimeLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<WearingTime>,
    deviceManager: DeviceManager,
    coordinator: DataCoordinator,
    featuresHandler: SupportedFeaturesHandler,
    request: HealthLiveDataRequest,
    subscription: Subscription<WearingTime>,
    unsubscribeClosure: suspend () -> Unit,
) : SubscriptionTask<WearingTime, WearingTime>(
    sharedResult,
    deviceManager,
    coordinator,
    subscription,
    unsubscribeClosure,
    request,
) {
    /**
     * Built once per task, so every run reuses the same service instance.
     */
    private val usageTimeService = UsageTimeService(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<WearingTime>>>) {
        // Recomputed from the current date on every run, so the end of the queried range moves
        // with the clock.
        val end = DateTimeUtils.getEndOfDay(Date())
        val persistedRequest =
            HealthDataRequest.Builder(
                request.type,
            ).setTimeRange(
                request.from,
                end,
            ).build()
        // runBlocking holds the timer thread until the total returns, because taskRun is not a
        // suspend function.
        val persistedResult =
            runBlocking {
                usageTimeService.total(persistedRequest, request.isCombined)
            }

        logD(
            "UsageTimeLiveValueTT",
            DebugMessage.publicMessage(
                "Received live values for ${request.type}",
            ),
        )

        liveResult.logLiveResults("UsageTimeLiveValueTT")
        persistedResult.logPersistedResult("UsageTimeLiveValueTT")

        // Successful live values are reported as the persisted usage total up to the end of today
        subscription.onNext(
            liveResult.mapValues { (deviceInfo, liveValue) ->
                liveValue.map { liveValueInternal ->
                    LiveValue(
                        persistedResult[deviceInfo] ?: WearingTime.INITIAL,
                    )
                }
            },
        )

        // Unsubscribing comes after onNext, so the single value reaches the subscriber before the
        // subscription closes.
        if (request.isSingleShot) {
            runBlocking {
                unsubscribeClosure()
            }
        }
    }
}
