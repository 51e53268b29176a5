/*
 * Declares the live-value side of the health component API: two observables mapping each device to
 * the live features it supports now and in its latest version, one-shot reads through
 * getLiveValue, and long-running observation. startLiveValueObserving returns a Result holding a
 * UUID on success, and stopLiveValueObserving takes that UUID to end the same observation. Every
 * method is declared to throw InterruptedException, so Java callers must handle thread
 * interruption.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.HealthLiveDataRequest
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.observable.Observable

import java.util.Date
import java.util.UUID

internal interface HealthCompLiveValues {
    val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>
    val devicesSupportedLiveMetricsInLatestVersion: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>

    /**
     * One-shot reads report failure as a returned HealthError and success as null, with values
     * delivered through subscription.
     */
    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> getLiveValue(
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError?

    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> getLiveValue(
        from: Date,
        isCombined: Boolean,
        type: MetricType,
        subscription: Subscription<T>,
    ): HealthError?

    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>,
    ): Result<UUID>

    @Throws(InterruptedException::class)
    fun stopLiveValueObserving(id: UUID)
}
