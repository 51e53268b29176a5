/*
 * Declares the public health service. Besides the inherited log, statistic and live value
 * providers, it holds the user's health profile and its dated history. The history and deletion
 * calls report through completion callbacks, and listeners can learn of deleted health logs.
 */
package com.galvemex.health.component.service

import com.galvemex.health.component.Disposable
import com.galvemex.health.component.service.live.HealthLiveValueProviding
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.log.HealthLogProviding
import com.galvemex.health.log.HealthStatisticProviding
import com.galvemex.health.profile.HealthProfile
import java.util.Date

/**
 * The health component's service: health logs, statistics, live values and the user's health
 * profile.
 */
interface HealthService : HealthLogProviding, HealthStatisticProviding, HealthLiveValueProviding, Disposable {

    var userProfile: HealthProfile?

    fun getHealthProfile(date: Date): HealthProfile?

    fun getHealthProfileHistory(completion: (Map<Date, HealthProfile>?) -> Unit)

    fun writeHealthProfileHistory(history: Map<Date, HealthProfile>, completion: (HealthError?) -> Unit)

    fun deleteHealthProfileHistory(preserveCurrentProfile: Boolean, completion: (HealthError?) -> Unit)

    fun deleteAllData(completion: (HealthError?) -> Unit)

    fun addEventListener(eventListener: HealthServiceEventListener)

    fun removeEventListener(eventListener: HealthServiceEventListener)
}

/**
 * Internal subtype that adds no members of its own.
 */
internal interface HealthServiceInternal : HealthService

/**
 * Told when the health logs were deleted.
 */
interface HealthServiceEventListener {
    /**
     * Listeners get both a plain and a suspending notice of deleted health logs.
     */
    fun onHealthLogsDeletedAsync()

    suspend fun onHealthLogsDeleted()
}
