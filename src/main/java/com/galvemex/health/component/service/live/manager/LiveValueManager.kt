/*
 * Declares the live value operations of the health service and implements them by delegating to a
 * SubscriptionManager. That manager owns the subscriptions and shares the storage of the last live
 * results. A single-shot read is an ordinary subscription whose frequency is 0. Disposal cancels
 * the subscriptions, then stops device observing, then clears the stored results, in that order.
 */
package com.galvemex.health.component.service.live.manager

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.IMetricService
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.live.subscription.SubscriptionManager
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.data.DataCoordinator
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.storage.reader.DataStorage
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Runs the live value observations of the health service.
 */
internal interface LiveValueManager {
    /** Hands the live value once to [subscription]; returns the error that kept it from starting. */
    suspend fun <T : HealthValue<T>> getLiveValue(from: Date, isCombined: Boolean, type: MetricType, subscription: Subscription<T>): HealthError?

    suspend fun <T : HealthValue<T>> startLiveValueObserving(request: HealthLiveDataRequest, subscription: Subscription<T>): Result<UUID>

    suspend fun stopLiveValueObserving(subscriber: UUID)

    suspend fun dispose()
}

/**
 * The default SubscriptionManager receives the same liveDataStorageManager, so the results it
 * stores are the ones dispose clears.
 */
internal class LiveValueManagerImpl(
    dispatcher: CoroutineDispatcher,
    services: Map<MetricType, IMetricService<*>>,
    dataStorage: DataStorage,
    dataCoordinator: DataCoordinator,
    deviceManager: DeviceManager,
    supportedFeaturesHandler: SupportedFeaturesHandler,
    private val liveDataStorageManager: LiveDataStorageManager = LiveDataStorageManager(),
    private val subscriptionManager: SubscriptionManager = SubscriptionManager(
        services, deviceManager, supportedFeaturesHandler, dataCoordinator, liveDataStorageManager, dispatcher,
    ),
) : LiveValueManager {

    override suspend fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError? {
        // A frequency of 0.0 means a one-time read. For example, SingleTypeSharedResultManager
        // turns it into 0 ms and schedules a single run instead of a repeating one.
        val singleShot = HealthLiveDataRequest.Builder(type)
            .setFrom(from)
            .setIsCombined(isCombined)
            .setFrequency(0.0)
            .build()
        // On success the subscriber UUID is dropped and null is returned. On failure its error is
        // returned.
        return (subscriptionManager.subscribe(subscription, singleShot) as? Result.Failure)?.error
    }

    override suspend fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID> = subscriptionManager.subscribe(subscription, request)

    override suspend fun stopLiveValueObserving(subscriber: UUID) {
        // Delegates the cancellation by subscriber id to the subscription manager.
        subscriptionManager.cancel(subscriber)
    }

    override suspend fun dispose() {
        // Each remaining subscriber is ended with an InternalFailure before device observing
        // stops.
        subscriptionManager.cancelAllCurrentSubscriptions(HealthError.InternalFailure("Health service disposed"))
        subscriptionManager.stopDevicesObserving()
        // Cleared last, after every owner has been cancelled, so no stored results outlive their
        // subscriptions.
        liveDataStorageManager.clear()
    }
}
