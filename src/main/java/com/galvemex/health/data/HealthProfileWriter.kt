package com.galvemex.health.data

import com.galvemex.health.profile.HealthProfile
import java.time.Instant

/**
 * Writes the user's health profile and its history.
 */
interface HealthProfileWriter {
    suspend fun saveHealthProfile(profile: HealthProfile)

    suspend fun overwriteHealthProfileHistory(history: Map<Instant, HealthProfile>)

    suspend fun deleteProfileHistory(preserveCurrentProfile: Boolean)
}
