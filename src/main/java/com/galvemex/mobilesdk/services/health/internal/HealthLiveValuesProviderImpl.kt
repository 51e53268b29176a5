/*
 * Connects the health component's live value API to the SDK's HealthLiveValuesProvider. The
 * top-level extensions map metric enums between the two layers and convert per-device component
 * results into SDK device infos and AsyncResults. Each public call runs inside handler.syncCond
 * and fails unless the service is running. It then builds a Subscription typed for the metric and
 * hands it to HealthCompLiveValues. Ongoing observations live in liveValuesData, keyed by an SDK
 * UUID that wraps the component's own id. Supported-metric maps from the component are mirrored
 * into filtered SDK observables. All observations are stopped when the service stops or on
 * dispose.
 */
package com.galvemex.mobilesdk.services.health.internal

import android.os.Handler
import com.galvemex.health.MetricType
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.ActivityLevelTime
import com.galvemex.health.model.log.AmbientTimeStatistics
import com.galvemex.health.model.log.Distance
import com.galvemex.health.model.log.Energy
import com.galvemex.health.model.log.HeartRate
import com.galvemex.health.model.log.StepCount
import com.galvemex.health.model.log.StreamingTime
import com.galvemex.health.model.log.WearingTime
import com.galvemex.health.utils.observable.ObserverToken
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.health.DeviceInfo
import com.galvemex.mobilesdk.services.health.DeviceInfo as SdkDeviceInfo
import com.galvemex.mobilesdk.services.health.HealthDataGroupingMode
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.HealthLiveValuesProvider
import com.galvemex.mobilesdk.services.health.HealthValue
import com.galvemex.mobilesdk.services.health.HealthValue as SdkHealthValue
import com.galvemex.mobilesdk.services.health.LiveValueEvent
import java.util.Date
import java.util.UUID

/**
 * This when is exhaustive over the SDK enum, so a new SDK metric will not compile until it is
 * given a component mapping here.
 */
internal fun HealthLiveValuesMetric.toCompMetric(): MetricType {
    return when (this) {
        HealthLiveValuesMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthLiveValuesMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthLiveValuesMetric.DISTANCE -> MetricType.DISTANCE
        HealthLiveValuesMetric.HEART_RATE -> MetricType.HEART_RATE
        HealthLiveValuesMetric.ENERGY -> MetricType.ENERGY
        HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
        HealthLiveValuesMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }
}

/**
 * Re-keys every entry by its SDK DeviceInfo and turns each component Result into an AsyncResult
 * that carries only the inner health value. If two component keys convert to equal SDK infos,
 * mapKeys keeps the later entry.
 */
internal fun <H : com.galvemex.health.model.log.HealthValue<H>, O : SdkHealthValue> Map<com.galvemex.health.model.DeviceInfo, com.galvemex.health.common.Result<LiveValue<H>>>.toSdkLiveValues(): Map<SdkDeviceInfo, AsyncResult<O, SMError>> {
    return mapKeys {
        it.key.toSdkDeviceInfo()
    }.mapValues { (_, value) ->
        value.toAsyncResult { healthResult ->
            healthResult.value.toSdkHealthValue()
        }
    }
}

/**
 * Reverse of toCompMetric, used for supported-metric reporting. The component's AMBIENT_TIME
 * becomes AMBIENT_TIME_STATISTICS on the SDK side.
 */
internal fun HealthFeatureLive.toSdkHealthLiveValuesMetric(): HealthLiveValuesMetric {
    return when (this) {
        HealthFeatureLive.STEP_COUNT -> HealthLiveValuesMetric.STEP_COUNT
        HealthFeatureLive.USAGE_TIME -> HealthLiveValuesMetric.USAGE_TIME
        HealthFeatureLive.DISTANCE -> HealthLiveValuesMetric.DISTANCE
        HealthFeatureLive.HEART_RATE -> HealthLiveValuesMetric.HEART_RATE
        HealthFeatureLive.ENERGY -> HealthLiveValuesMetric.ENERGY
        HealthFeatureLive.ACTIVITY_LEVEL_TIME -> HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME
        HealthFeatureLive.AMBIENT_TIME -> HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS
        HealthFeatureLive.STREAMING_TIME -> HealthLiveValuesMetric.STREAMING_TIME
    }
}

internal class HealthLiveValuesProviderImpl(
    private val serviceImpl: HealthServiceImpl,
    private val healthCompLiveValues: HealthCompLiveValues
) : HealthLiveValuesProvider {

    private val handler: Handler = serviceImpl.handler
    /**
     * Links each SDK observation UUID to the component subscription id and the metric. An entry is
     * added only when a start succeeds. It is removed on stop, on stop-all and on dispose.
     */
    private val liveValuesData = mutableMapOf<UUID, LiveValueMetaData>()

    /**
     * Starts empty and is filled by the component observer registered in init. It is created with
     * the service handler.
     */
    override val devicesSupportedMetrics = Observable(
        emptyMap<PairedDevice, Set<HealthLiveValuesMetric>>(), handler
    )
    private var devicesSupportedMetricsObserverToken: ObserverToken? = null

    override val devicesSupportedMetricsInLatestVersion =
        Observable(emptyMap<PairedDevice, Set<HealthLiveValuesMetric>>(), handler)
    private var devicesSupportedMetricsInLatestVersionObserverToken: ObserverToken? = null

    private val healthServiceStateObserverToken: com.galvemex.mobilesdk.common.ObserverToken

    /**
     * Both supported-metric observers are registered before the service-state observer, so
     * mirroring begins as soon as the provider exists.
     */
    init {
        registerDevicesSupportedMetricsObserver()
        registerDevicesSupportedMetricsInLatestVersionObserver()

        // STOPPING and STOPPED both stop every observation, so no component subscription outlives
        // the running service. Other states are ignored.
        healthServiceStateObserverToken = serviceImpl.serviceState.register({ healthServiceState ->
            when (healthServiceState) {
                ServiceState.STOPPING, ServiceState.STOPPED -> {
                    stopAllLiveValues()
                }
                else -> {
                }
            }
        })
    }

    override fun <T : HealthValue> getLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        mode: HealthDataGroupingMode,
        event: (Map<DeviceInfo, AsyncResult<T, SMError>>) -> Unit
    ): Result<Unit, SMError> {
        val logTag = TAG
        val functionName = "getLiveValue"
        // The whole request runs inside handler.syncCond, and the value of the block becomes the
        // method's result.
        return handler.syncCond {
            serviceImpl.throwIfDisposed(logTag, "$functionName()")
            // A service that is not running gives an InvalidState failure instead of an exception.
            // A disposed service is handled before this check, by throwIfDisposed.
            if (serviceImpl.serviceState.value != ServiceState.RUNNING) {
                val msg = "Failed to $functionName(), reason: service not running"
                PrivacyLoggerImpl.debug(logTag, Public(msg))
                return@syncCond Result.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))
                )
            }

            // Each metric is backed by its own component value type
            val subscription = when (metric) {
                // The caller's T is not checked against the metric. The subscription casts each
                // converted value to T without any check.
                HealthLiveValuesMetric.STEP_COUNT -> getSubscriptionForGetLiveValue<StepCount, T>(event)
                HealthLiveValuesMetric.USAGE_TIME -> getSubscriptionForGetLiveValue<WearingTime, T>(event)
                HealthLiveValuesMetric.DISTANCE -> getSubscriptionForGetLiveValue<Distance, T>(event)
                HealthLiveValuesMetric.HEART_RATE -> getSubscriptionForGetLiveValue<HeartRate, T>(event)
                HealthLiveValuesMetric.ENERGY -> getSubscriptionForGetLiveValue<Energy, T>(event)
                HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> getSubscriptionForGetLiveValue<ActivityLevelTime, T>(event)
                HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> getSubscriptionForGetLiveValue<AmbientTimeStatistics, T>(event)
                HealthLiveValuesMetric.STREAMING_TIME -> getSubscriptionForGetLiveValue<StreamingTime, T>(event)
            }

            // With a start date the overload that takes it is called; without one, the overload
            // that does not. A non-null return is an error and becomes a Failure. Null means the
            // request was accepted, and values will arrive through the subscription.
            if (startDate != null) {
                healthCompLiveValues.getLiveValue(
                    startDate, mode.toHealthIsCombined(), metric.toCompMetric(), subscription
                )
            } else {
                healthCompLiveValues.getLiveValue(
                    mode.toHealthIsCombined(), metric.toCompMetric(), subscription
                )
            }?.let { error ->
                return@syncCond Result.Failure(error.toSMError())
            }

            return@syncCond Result.Success(Unit)
        }
    }

    override fun <T : HealthValue> startObservingLiveValue(
        metric: HealthLiveValuesMetric,
        startDate: Date?,
        readIntervals: Int,
        mode: HealthDataGroupingMode,
        event: (LiveValueEvent<T>) -> Unit
    ): Result<UUID, SMError> {
        val logTag = TAG
        val functionName = "startObservingLiveValue"

        return handler.syncCond {
            serviceImpl.throwIfDisposed(logTag, "$functionName()")
            if (serviceImpl.serviceState.value != ServiceState.RUNNING) {
                val msg = "Failed to start observing live value, reason: service not running"
                PrivacyLoggerImpl.debug(logTag, Public(msg))
                return@syncCond Result.Failure(
                    SMError.InvalidRequest(InvalidRequestReason.InvalidState(msg))
                )
            }

            // The SDK id is made before the request so that the subscription can stamp every event
            // with it. It is stored only after the component accepts the request.
            val uuid = UUID.randomUUID()
            // readIntervals is passed as the frequency, converted to a double (for example, 5
            // becomes 5.0). setFrom is applied only when a start date is given.
            val request = HealthLiveDataRequest.Builder(metric.toCompMetric())
                .setIsCombined(mode.toHealthIsCombined())
                .setFrequency(readIntervals.toDouble()).apply {
                    startDate?.let {
                        setFrom(it)
                    }
                }.build()

            // Each metric is backed by its own component value type
            val subscription = when (metric) {
                HealthLiveValuesMetric.STEP_COUNT -> getSubscriptionForStartObserving<StepCount, T>(event, uuid)
                HealthLiveValuesMetric.USAGE_TIME -> getSubscriptionForStartObserving<WearingTime, T>(event, uuid)
                HealthLiveValuesMetric.DISTANCE -> getSubscriptionForStartObserving<Distance, T>(event, uuid)
                HealthLiveValuesMetric.HEART_RATE -> getSubscriptionForStartObserving<HeartRate, T>(event, uuid)
                HealthLiveValuesMetric.ENERGY -> getSubscriptionForStartObserving<Energy, T>(event, uuid)
                HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> getSubscriptionForStartObserving<ActivityLevelTime, T>(event, uuid)
                HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> getSubscriptionForStartObserving<AmbientTimeStatistics, T>(event, uuid)
                HealthLiveValuesMetric.STREAMING_TIME -> getSubscriptionForStartObserving<StreamingTime, T>(event, uuid)
            }

            // The identity lambda passes the component's subscription id unchanged into the SDK
            // Result.
            val result = healthCompLiveValues.startLiveValueObserving(
                request, subscription
            ).toSdkResult {
                return@toSdkResult it
            }

            return@syncCond when (result) {
                is Result.Success -> {
                    // Metadata is recorded only on success. On failure nothing is stored and no
                    // UUID is returned to the caller.
                    liveValuesData[uuid] = LiveValueMetaData(result.result, metric)
                    Result.Success(uuid)
                }
                is Result.Failure -> Result.Failure(result.error)
            }
        }
    }

    /**
     * The component is stopped first because that step reads compUuid from liveValuesData.
     * Removing the entry first would lose the component id and leave the observation running.
     */
    override fun stopObservingLiveValue(id: UUID) {
        handler.syncCond {
            stopObservingCompLiveValue(id)
            liveValuesData.remove(id)
        }
    }

    private fun stopObservingCompLiveValue(id: UUID) {
        val logTag = TAG
        val functionName = "stopObservingLiveValue"

        handler.syncCond {
            serviceImpl.throwIfDisposed(logTag, "$functionName()")

            // An id that is unknown, or already stopped, returns without calling the component, so
            // a second stop does nothing.
            val uuid = liveValuesData[id]?.compUuid ?: return@syncCond

            healthCompLiveValues.stopLiveValueObserving(uuid)
        }
    }

    /**
     * Builds a subscription that passes each result map to the caller. Keys and values are
     * converted the same way as in toSdkLiveValues, except that each value is cast to E.
     */
    private inline fun <T : com.galvemex.health.model.log.HealthValue<T>, E : HealthValue> getSubscriptionForGetLiveValue(
        noinline event: (Map<DeviceInfo, AsyncResult<E, SMError>>) -> Unit
    ): Subscription<T> =
        object : Subscription<T> {
            override fun onNext(result: Map<com.galvemex.health.model.DeviceInfo, com.galvemex.health.common.Result<LiveValue<T>>>) {
                event(result.mapKeys { item ->
                    item.key.toSdkDeviceInfo()
                }.mapValues { value ->
                    value.value.toAsyncResult { liveValue ->
                        liveValue.value.toSdkHealthValue() as E
                    }
                })
            }
        }

    /**
     * Wraps every delivered map in a LiveValueEvent carrying the SDK UUID, so a caller with
     * several observations can tell their events apart.
     */
    private inline fun <reified T : com.galvemex.health.model.log.HealthValue<T>, E : HealthValue> getSubscriptionForStartObserving(
        noinline event: (LiveValueEvent<E>) -> Unit,
        uuid: UUID
    ): Subscription<T> =
        object : Subscription<T> {
            override fun onNext(result: Map<com.galvemex.health.model.DeviceInfo, com.galvemex.health.common.Result<LiveValue<T>>>) {
                event(LiveValueEvent(uuid, result.toSdkLiveValues()))
            }
        }

    /**
     * The loop only reads the map, and the map is cleared once afterwards. Removing entries inside
     * the loop would change the map while it is being iterated.
     */
    private fun stopAllLiveValues() {
        liveValuesData.keys.forEach { key ->
            stopObservingCompLiveValue(key)
        }

        liveValuesData.clear()
    }

    /**
     * Each component update replaces the whole SDK value with the filtered, converted map. The
     * token is kept so that dispose can unregister it.
     */
    private fun registerDevicesSupportedMetricsObserver() {
        devicesSupportedMetricsObserverToken =
            healthCompLiveValues.devicesSupportedLiveMetrics.register({ compLiveMetrics ->
                devicesSupportedMetrics.value = compLiveMetrics.toSdkDeviceSupportedMetrics()
            })
    }

    /**
     * Works like the observer above, but for the component's latest-version map; it writes into
     * the separate latest-version observable.
     */
    private fun registerDevicesSupportedMetricsInLatestVersionObserver() {
        devicesSupportedMetricsInLatestVersionObserverToken =
            healthCompLiveValues.devicesSupportedLiveMetricsInLatestVersion.register({ compLiveMetrics ->
                devicesSupportedMetricsInLatestVersion.value = compLiveMetrics.toSdkDeviceSupportedMetrics()
            })
    }

    // Only devices currently in use are reported
    private fun Map<com.galvemex.health.model.DeviceInfo, Set<HealthFeatureLive>>.toSdkDeviceSupportedMetrics(): Map<PairedDevice, Set<HealthLiveValuesMetric>> =
        filter { entry ->
            serviceImpl.devicesToUse.map { it.serialNumber }.contains(entry.key.serialNumber)
        }.mapKeys { compDeviceInfo ->
            serviceImpl.devicesToUse.first { it.serialNumber == compDeviceInfo.key.serialNumber }
        }.mapValues { value ->
            value.value.map { it.toSdkHealthLiveValuesMetric() }.toSet()
        }

    /**
     * The service-state observer is unregistered first, so no later state change runs
     * stopAllLiveValues again. Next, the observations are stopped and both component observers are
     * dropped. Setting the tokens to null makes a second dispose skip those unregister calls.
     */
    internal fun dispose() {
        healthServiceStateObserverToken.unregister()
        stopAllLiveValues()
        devicesSupportedMetricsObserverToken?.unregister()
        devicesSupportedMetricsObserverToken = null
        devicesSupportedMetricsInLatestVersionObserverToken?.unregister()
        devicesSupportedMetricsInLatestVersionObserverToken = null
    }
}
