package com.galvemex.health.component.service.live.subscription

import com.galvemex.health.component.service.live.LiveHeartRateCollector
import com.galvemex.health.component.service.live.manager.sharedresult.SharedLiveResultManager
import com.galvemex.health.component.service.live.registry.Registry
import com.galvemex.health.component.service.live.task.SubscriptionTask
import com.galvemex.health.component.service.live.task.TaskType
import java.util.UUID

/** The shared live results, one per task type. */
internal class SharedResultRegistry : Registry<TaskType, SharedLiveResultManager<*, *>>() {
    fun add(type: TaskType, sharedResult: SharedLiveResultManager<*, *>) {
        registryMap[type] = sharedResult
    }
}

/** The running subscription tasks, by subscriber id. */
internal class SubscriptionTasksRegistry : Registry<UUID, SubscriptionTask<*, *>>() {
    fun add(id: UUID, task: SubscriptionTask<*, *>): UUID {
        registryMap[id] = task
        return id
    }
}

/** The live heart rate collectors, one per task type. */
internal class CollectorsRegistry : Registry<TaskType, LiveHeartRateCollector>() {
    fun add(type: TaskType, collector: LiveHeartRateCollector) {
        registryMap[type] = collector
    }
}
