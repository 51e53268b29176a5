/*
 * Declares health-related user preferences: a migration flag, an upload-permission flag, the last
 * smoothed live heart-rate value, and an integer fitness-metric offset for each kind, read and
 * written through suspend calls.
 */
package app.ixsaria.domain.repositories.health

import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.repositories.PhonakPreference

interface HealthPreferencesRepository {
    fun isMigratedToFitnessMetricsOffsets(): PhonakPreference<Boolean>
    fun isAllowedLogHealthRecordsUpload(): PhonakPreference<Boolean>
    val lastSmoothedLiveHeartRateData: PhonakPreference<SmoothedLiveHeartRateData>
    suspend fun clearUserData()

    suspend fun getFitnessMetricOffset(fitnessMetricKind: FitnessMetricKind): Int
    suspend fun putFitnessMetricOffset(
        fitnessMetricKind: FitnessMetricKind,
        offset: Int
    )

    companion object {
        // Sentinel offset value; callers can compare what getFitnessMetricOffset returns against
        // it.
        const val NO_FITNESS_METRIC_OFFSET = -1
    }
}
