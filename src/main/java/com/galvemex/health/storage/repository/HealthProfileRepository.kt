/*
 * Declares internal storage of a dated health profile history. It can be read as the current
 * profile, the profile on an instant, those within an interval, or all of them, and written as one
 * profile or a timed history.
 */
package com.galvemex.health.storage.repository

import com.galvemex.health.profile.DatedHealthProfile
import com.galvemex.health.profile.HealthProfile
import com.galvemex.health.utils.datetime.Interval
import java.time.Instant

internal interface HealthProfileRepository {
    fun getCurrentHealthProfile(): DatedHealthProfile?

    suspend fun getCurrentHealthProfileSuspend(): DatedHealthProfile?

    fun getHealthProfileOn(instant: Instant): DatedHealthProfile?

    suspend fun getHealthProfilesWithin(interval: Interval): List<DatedHealthProfile>

    suspend fun isNotNullHealthProfileAvailable(): Boolean

    fun getAllProfileHistory(): List<DatedHealthProfile>

    suspend fun saveHealthProfile(profile: HealthProfile)

    suspend fun saveHealthProfileHistory(history: Map<Instant, HealthProfile>)

    suspend fun clearProfileHistory()
}
