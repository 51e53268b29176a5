/*
 * Scales live values to the time since a request started when the device's boot cycle began before
 * that request. rationalizeResult maps each device's Result, so failures pass through untouched.
 * For each success it picks one of three cases from the serviceData bootCycleStartTime and logs
 * which one applied. Only the earlier-boot case calls rationalizeValue, which multiplies the value
 * by a ratio of elapsed seconds.
 */
package com.galvemex.health.component.service.live

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue
import java.time.Duration
import java.time.Instant

private const val TAG = "LiveValueRationalizer"

internal fun <T : HealthValue<T>> rationalizeResult(
    liveResultMap: Map<DeviceInfo, Result<LiveValueInternal<T>>>,
    requestStart: Instant,
    now: Instant = Instant.now()
): Map<DeviceInfo, Result<LiveValue<T>>> = liveResultMap.mapValues { result ->
    result.value.map { liveValue ->
        val bootCycleStartTime = liveValue.serviceData?.bootCycleStartTime

        // Example: boot at 08:00, request at 10:00 and now 12:00 give a factor of 7200 / 14400 =
        // 0.5, so a value accumulated over four hours is halved.
        val rationalizedValue = when {
            bootCycleStartTime == null -> {
                logD(
                    TAG,
                    DebugMessage.publicMessage(
                        "[LIVE RATIO] Liva value is NOT rationalized. Service data is not available"
                    )
                )
                // Without service data the value passes through unscaled.
                LiveValue(liveValue.value)
            }
            bootCycleStartTime < requestStart -> {
                logD(
                    TAG,
                    DebugMessage.publicMessage(
                        "[LIVE RATIO] Live value rationalized as BootCycle was started $bootCycleStartTime, before request time $requestStart"
                    )
                )
                LiveValue(
                    value = rationalizeValue(
                        liveValue.value, bootCycleStartTime, requestStart, now
                    )
                )
            }
            else -> {
                logD(
                    TAG,
                    DebugMessage.publicMessage("[LIVE RATIO] No need to rationalize Live Value")
                )
                LiveValue(liveValue.value)
            }
        }
        rationalizedValue
    }
}

internal fun <T : HealthValue<T>> rationalizeValue(
    value: T,
    bootCycleStartTime: Instant,
    requestStart: Instant,
    now: Instant
): T {
    // The factor is request-to-now seconds over boot-to-now seconds; both are whole seconds, so
    // sub-second parts are dropped.
    val factor = Duration.between(requestStart, now).seconds.toDouble() / Duration.between(
        bootCycleStartTime,
        now
    ).seconds
    return value.multiply(factor)
}
