/*
 * Converts per-device internal heart-rate live results into the external LiveValue form while
 * keeping every device key.
 */
package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HeartRate

private const val TAG = "HeartRateLiveValueTimer"

/**
 * Wraps only the inner value of each successful LiveValueInternal in a LiveValue.
 */
internal fun Map<DeviceInfo, Result<LiveValueInternal<HeartRate>>>.mapToExternal(): Map<DeviceInfo, Result<LiveValue<HeartRate>>> {
    return mapValues { (_, liveValueResult) ->
        liveValueResult.map { liveValueInternal ->
            LiveValue(liveValueInternal.value)
        }
    }
}
