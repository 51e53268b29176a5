/*
 * Subscription task for activity level time that answers each live update with totals read from
 * persisted data. On every run it builds a HealthDataRequest from request.from to the end of
 * today, blocks the timer thread on MetricService.total, and logs the live and persisted results.
 * Each device's live result is then passed through Result.map, so its value becomes that device's
 * persisted total, or ActivityLevelTime.INITIAL when the device has none. The live readings
 * themselves only decide which devices appear in the update. A single-shot request runs the
 * unsubscribe closure right after its first delivery.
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
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.utils.DateTimeUtils
import java.util.Date
import kotlinx.coroutines.runBlocking

internal class ActivityTimeLiveValueTimerTask(
    sharedResult: SingleTypeSharedResultManager<ActivityLevelTime>,
    deviceManager: DeviceManager,
    featuresHandler: SupportedFeaturesHandler,
    coordinator: DataCoordinator,
    request: HealthLiveDataRequest,
    subscription: Subscription<ActivityLevelTime>,
    unsubscribeClosure: suspend () -> Unit
) : SubscriptionTask<ActivityLevelTime, ActivityLevelTime>(
    sharedResult, deviceManager, coordinator, subscription, unsubscribeClosure, request
) {

    /**
     * Built once per task from the same device manager, coordinator and features handler the task
     * received.
     */
    private val activityTimeService: MetricService<ActivityLevelTime> =
        MetricService(deviceManager, coordinator, featuresHandler)

    override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<ActivityLevelTime>>>) {
        // End of the current day, so the total covers everything from request.from up to midnight
        // tonight.
        val date = DateTimeUtils.getEndOfDay(Date())
        val persistedRequest = HealthDataRequest.Builder(request.type).setTimeRange(request.from, date).build()

        // runBlocking holds the calling timer thread until the total arrives, so a slow read
        // delays every task sharing that timer.
        val persistedResult: Map<DeviceInfo, ActivityLevelTime> = runBlocking {
            activityTimeService.total(persistedRequest, request.isCombined)
        }

        logD(
            "ActivityTimeLiveValueTT",
            DebugMessage.publicMessage("Received live values for ${request.type}")
        )
        liveResult.logLiveResults("ActivityTimeLiveValueTT")
        persistedResult.logPersistedResult("ActivityTimeLiveValueTT")
        subscription.onNext(
            liveResult.mapValues { (deviceInfo, result) ->
                result.map { LiveValue((persistedResult[deviceInfo] ?: ActivityLevelTime.INITIAL)) }
            }
        )
        // Blocks until the closure returns, so the unsubscribe has finished before taskRun ends.
        if (request.isSingleShot) {
            runBlocking { unsubscribeClosure() }
        }
    }
}
