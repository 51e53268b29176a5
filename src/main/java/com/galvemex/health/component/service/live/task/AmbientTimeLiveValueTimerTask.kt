/*
 * Subscription task for ambient time statistics that reads from a shared result of the combined
 * ambient-and-streaming type but delivers ambient statistics to its subscriber. On each run it
 * requests persisted totals from request.from to the end of today through
 * AmbientTimeStatisticsServiceImpl, blocking the timer thread, and logs both results. Each
 * device's live result is mapped so that its value becomes that device's persisted statistics, or
 * AmbientTimeStatistics.INITIAL when none are stored. The live values only decide which devices
 * appear and whether their entry succeeded. A single-shot request invokes the unsubscribe closure
 * after its first delivery.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.service.ambienttime.AmbientTimeStatisticsServiceImpl
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.log.HealthDataRequest
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.AmbientAndStreamingTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class AmbientTimeLiveValueTimerTask(
    sharedResult: AmbientTimeSharedResultManager,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<AmbientTimeStatistics>,
    unsubscribeClosure: suspend () -> Unit
) : SubscriptionTask<AmbientAndStreamingTime, AmbientTimeStatistics>(
    sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request
) {

    /**
     * One service instance per task, built from the dependencies the task was constructed with.
     */
    private val ambientTimeService: AmbientTimeStatisticsServiceImpl =
        AmbientTimeStatisticsServiceImpl(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<AmbientTimeStatistics>>>) {
        // The range reaches the end of the current day, so everything persisted since request.from
        // is counted.
        val endTime = DateTimeUtils.getEndOfDay(Date())
        val persistedRequest = HealthDataRequest.Builder(request.type)
            .setTimeRange(request.from, endTime)
            .build()
        // The timer thread waits here until the service returns totals for every device.
        val persistedResult = runBlocking { ambientTimeService.total(persistedRequest, request.isCombined) }
        liveResult.logLiveResults("AmbientTimeLiveValueTT")
        persistedResult.logPersistedResult("AmbientTimeLiveValueTT")
        subscription.onNext(
            liveResult.mapValues { (deviceInfo, result) ->
                result.map {
                    // For example, a device that reported live but has no persisted statistics
                    // receives AmbientTimeStatistics.INITIAL.
                    LiveValue(persistedResult[deviceInfo] ?: AmbientTimeStatistics.INITIAL)
                }
            }
        )
        // Only single-shot requests unsubscribe themselves; periodic ones keep running until they
        // are cancelled.
        if (request.isSingleShot) {
            runBlocking { unsubscribeClosure.invoke() }
        }
    }
}
