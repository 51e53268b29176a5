package com.galvemex.health.component.service.live.task.polling

import com.galvemex.health.common.Result
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue

/**
 * Reads the live values of a request from the devices once each time it is asked.
 */
internal fun interface PollingTask<T : HealthValue<T>> {
    suspend fun fetchResult(): Map<DeviceInfo, Result<LiveValueInternal<T>>>
}
