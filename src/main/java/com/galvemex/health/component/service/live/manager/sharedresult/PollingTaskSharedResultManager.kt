/*
 * Adapts a polling task into a single-type shared result manager by passing the task's fetchResult
 * as the live fetch callback, together with the initial timeout and the storage manager.
 */
package com.galvemex.health.component.service.live.manager.sharedresult

import com.galvemex.health.component.service.live.manager.LiveDataStorageManager
import com.galvemex.health.component.service.live.task.polling.PollingTask
import com.galvemex.health.model.log.HealthValue

@Suppress("UNCHECKED_CAST")
internal class PollingTaskSharedResultManager<T : HealthValue<T>>(
    initTimeout: Double,
    liveDataStorageManager: LiveDataStorageManager,
    pollingTask: PollingTask<T>
) : SingleTypeSharedResultManager<T>(
    initTimeout,
    liveDataStorageManager,
    onFetchLive = pollingTask::fetchResult
)
