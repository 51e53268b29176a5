/*
 * Declares read access to dated health profiles: the current profile, the profile for a given
 * instant, those within an interval, and the full history, some as blocking calls and some as
 * suspending calls.
 */
package com.galvemex.health.data

import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

/**
 * Reads the user's health profile and its history.
 */
interface HealthProfileReader {
    fun getCurrentHealthProfile(): DatedHealthProfile?

    suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile?

    fun getHealthProfileOn(instant: Instant): DatedHealthProfile?

    suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile>

    suspend fun isNotNullHealthProfileAvailable(): Boolean

    fun getAllProfileHistory(): List<DatedHealthProfile>
}
