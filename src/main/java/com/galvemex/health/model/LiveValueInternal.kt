package com.galvemex.health.model

import com.galvemex.health.common.Result
import java.time.Instant

/**
 * A live value as read from a device, with what is needed to scale it to a request's time range.
 */
data class LiveValueInternal<T>(
    val value: T,
    val serviceData: ServiceData? = null,
    val phoneEarDevice: DeviceInfo? = null,
) {
    /**
     * [bootCycleStartTime] is when the device's current boot cycle, over which live values
     * accumulate, began.
     */
    data class ServiceData(val bootCycleStartTime: Instant)
}

internal fun <T> Map<DeviceInfo, Result<T>>.isAnySuccess(): Boolean = values.any { it is Result.Success }

/** The successful results, without the failures. */
internal fun <T> Map<DeviceInfo, Result<T>>.filterFailure(): Map<DeviceInfo, Result.Success<T>> =
    mapNotNull { (device, result) -> (result as? Result.Success<T>)?.let { device to it } }.toMap()
