/*
 * Contract for live health values: two observables publish per-device sets of supported and latest
 * available live features. Callers start observing with a request plus subscription and later stop
 * it with the subscriber UUID.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.component.service.live.subscription.Subscription
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.utils.DateTimeUtils
import com.galvemex.health.utils.observable.Observable
import java.util.Date
import java.util.UUID

interface HealthLiveValueProviding {

    val devicesSupportedLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>

    val devicesLatestAvailableLiveMetrics: Observable<Map<DeviceInfo, Set<HealthFeatureLive>>>

    /**
     * On success the Result carries the UUID that stopLiveValueObserving expects.
     */
    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> startLiveValueObserving(
        request: HealthLiveDataRequest,
        subscription: Subscription<T>
    ): Result<UUID>

    @Throws(InterruptedException::class)
    fun stopLiveValueObserving(
        subscriber: UUID
    )

    /**
     * One-off fetch that reports problems as a nullable HealthError rather than a Result; from
     * defaults to today's start of day and isCombined to true.
     */
    @Throws(InterruptedException::class)
    fun <T : HealthValue<T>> getLiveValue(
        from: Date = DateTimeUtils.getStartOfDay(Date()),
        isCombined: Boolean = true,
        type: MetricType,
        subscription: Subscription<T>
    ): HealthError?

}
