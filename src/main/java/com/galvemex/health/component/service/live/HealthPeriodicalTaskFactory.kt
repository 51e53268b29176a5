/*
 * Builds the two halves of a live observation. Subscription tasks are picked by the requested
 * metric type and pass a shared result's values on to one subscriber. Polling tasks read live
 * values from the devices and stamp each value with the start of its device's boot cycle. The
 * distance-correcting poll wraps two common polls, one for distance and one for step count, and
 * rewrites the distance values from the step counts. The casts in this class are unchecked, so
 * callers must pass a shared result and subscription whose value kinds match request.type.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.DistanceCorrector
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.manager.sharedresult.AmbientTimeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.SingleTypeSharedResultManager
import com.galvemex.health.component.service.live.manager.sharedresult.StreamingTimeSharedResultManager
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.live.task.ActivityTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.AmbientTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.DistanceLiveValueTimerTask
import com.galvemex.health.component.service.live.task.EnergyLiveValueTimerTask
import com.galvemex.health.component.service.live.task.StepCountLiveValueTimerTask
import com.galvemex.health.component.service.live.task.StreamingTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.UsageTimeLiveValueTimerTask
import com.galvemex.health.component.service.live.task.mapToExternal
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import java.time.Instant

/**
 * Builds the tasks of live value observations: the polling that reads the devices, and the
 * subscription tasks that hand the values to subscribers.
 */
@Suppress("UNCHECKED_CAST")
internal class HealthPeriodicalTaskFactory(
    private val deviceManager: DeviceManager,
    private val dataCoordinator: DataCoordinator,
    private val featuresHandler: SupportedFeaturesHandler,
    private val metricServices: Map<MetricType, IMetricService<*>>,
    private val distanceCorrector: DistanceCorrector = DistanceCorrector(dataCoordinator),
) {

    /**
     * The sharedResult and subscription are cast to the kinds that request.type implies. A shared
     * result of the wrong class throws ClassCastException here. A wrong value kind is not caught
     * here, because of erasure, and only fails where the values are used.
     */
    fun <T : HealthValue<T>> createSubscriptionTask(
        sharedResult: SharedLiveResultManager<*, *>,
        subscription: Subscription<T>,
        request: HealthLiveDataRequest,
        unsubscribeClosure: suspend () -> Unit,
    ): SubscriptionTask<*, *> = when (request.type) {
        // Step count, distance, energy, activity and usage time each expect a
        // SingleTypeSharedResultManager, which reads and hands out the same kind.
        MetricType.STEP_COUNT -> StepCountLiveValueTimerTask(
            sharedResult as SingleTypeSharedResultManager<StepCount>, deviceManager, featuresHandler,
            dataCoordinator, request, subscription as Subscription<StepCount>, unsubscribeClosure,
        )
        MetricType.DISTANCE -> DistanceLiveValueTimerTask(
            sharedResult as SingleTypeSharedResultManager<Distance>, deviceManager, featuresHandler,
            dataCoordinator, request, subscription as Subscription<Distance>, unsubscribeClosure,
        )
        MetricType.ENERGY -> EnergyLiveValueTimerTask(
            sharedResult as SingleTypeSharedResultManager<com.galvemex.health.model.log.Energy>, deviceManager, featuresHandler,
            dataCoordinator, request, subscription as Subscription<com.galvemex.health.model.log.Energy>, unsubscribeClosure,
        )
        MetricType.ACTIVITY_LEVEL_TIME -> ActivityTimeLiveValueTimerTask(
            sharedResult as SingleTypeSharedResultManager<com.galvemex.health.model.log.ActivityLevelTime>, deviceManager,
            featuresHandler, dataCoordinator, request,
            subscription as Subscription<com.galvemex.health.model.log.ActivityLevelTime>, unsubscribeClosure,
        )
        MetricType.USAGE_TIME -> UsageTimeLiveValueTimerTask(
            sharedResult as SingleTypeSharedResultManager<com.galvemex.health.model.log.WearingTime>, deviceManager,
            dataCoordinator, featuresHandler, request,
            subscription as Subscription<com.galvemex.health.model.log.WearingTime>, unsubscribeClosure,
        )
        // Ambient and streaming time take their own manager classes rather than the single-type
        // one.
        MetricType.AMBIENT_TIME_STATISTICS -> AmbientTimeLiveValueTimerTask(
            sharedResult as AmbientTimeSharedResultManager, deviceManager, featuresHandler, dataCoordinator, request,
            subscription as Subscription<com.galvemex.health.model.log.AmbientTimeStatistics>, unsubscribeClosure,
        )
        MetricType.STREAMING_TIME -> StreamingTimeLiveValueTimerTask(
            sharedResult as StreamingTimeSharedResultManager, deviceManager, featuresHandler, dataCoordinator, request,
            subscription as Subscription<com.galvemex.health.model.log.StreamingTime>, unsubscribeClosure,
        )
        // Heart rate has no task class of its own. An anonymous SubscriptionTask forwards each
        // result to the subscriber.
        MetricType.HEART_RATE -> {
            // The subscription is cast once here so that the override below can call onNext with
            // HeartRate values.
            val heartRateSubscription = subscription as Subscription<HeartRate>
            object : SubscriptionTask<HeartRate, HeartRate>(
                sharedResult as SharedLiveResultManager<HeartRate, HeartRate>, deviceManager, dataCoordinator,
                heartRateSubscription, unsubscribeClosure, request,
            ) {
                // Receives the shared result's per-device map, and mapToExternal turns it into the
                // LiveValue form that Subscription.onNext takes.
                override fun taskRun(liveResult: Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>>) =
                    heartRateSubscription.onNext(liveResult.mapToExternal())
            }
        }
        else -> throw UnsupportedOperationException("No live values of ${request.type}")
    }

    /**
     * Reads the live values of the request: from the phone-side device when combined, else from
     * every device. Each value carries when the device's boot cycle started, over which it
     * accumulated.
     */
    fun <T : HealthValue<T>> createCommonPollingTask(request: HealthLiveDataRequest): PollingTask<T> = PollingTask {
        // A combined request reads only connectedPhoneEar. When that is null the device list is
        // empty, so nothing is read.
        val devices = if (request.isCombined) listOfNotNull(deviceManager.connectedPhoneEar) else deviceManager.devicesInfo
        // The boot cycle state is read for the same devices, so that each live result can be
        // matched to its device's boot.
        val bootCycles = dataCoordinator.getBootCycleStateData(devices)
        // One timestamp serves all devices, so every boot start is counted back from the same
        // moment. For example, a now of 12:00:00 and a timeSinceBoot of 3600 give a start of
        // 11:00:00.
        val now = Instant.now()
        // Failed results pass through result.map unchanged. A device missing from bootCycles gets
        // null ServiceData instead of a start time.
        dataCoordinator.getLiveValue<T>(devices, request).mapValues { (device, result) ->
            result.map { liveValue ->
                LiveValueInternal(
                    liveValue.value,
                    bootCycles[device]?.let { LiveValueInternal.ServiceData(now.minusSeconds(it.timeSinceBoot)) },
                )
            }
        }
    }

    /**
     * Like the common task for distance, with the walked distance of [devices] worked out from
     * their live step count instead.
     */
    fun createCorrectDistancePollingTask(request: HealthLiveDataRequest, devices: List<String>): PollingTask<Distance> {
        // The plain distance poll is reused, and only its values for the listed serial numbers are
        // replaced.
        val distanceTask = createCommonPollingTask<Distance>(request)
        // The step count request copies from, isCombined and frequency, so both polls read the
        // same devices over the same window.
        val stepCountRequest = HealthLiveDataRequest.Builder(MetricType.STEP_COUNT)
            .setFrom(request.from).setIsCombined(request.isCombined).setFrequency(request.frequency).build()
        val stepCountTask = createCommonPollingTask<StepCount>(stepCountRequest)
        // Each fetch runs both polls one after the other, distance first.
        return PollingTask {
            val distances = distanceTask.fetchResult()
            val stepCounts = stepCountTask.fetchResult()
            // The result keeps the distance map's keys, so a device that appears only in the step
            // counts is dropped.
            distances.mapValues { (device, result) ->
                val steps = (stepCounts[device] as? Result.Success)?.result?.value
                // A value is corrected only when the device's serial number is in devices and its
                // step count read succeeded. Otherwise the distance result stays as it was read,
                // failures included.
                if (device.serialNumber in devices && steps != null) {
                    // Only the value is replaced. The ServiceData with the boot start is kept from
                    // the distance read.
                    result.map { it.copy(value = distanceCorrector.correct(steps, it.value)) }
                } else {
                    result
                }
            }
        }
    }
}
