/*
 * Keeps health settings in DataStore through preference wrappers: one integer offset per
 * FitnessMetricKind, a JSON-backed last smoothed heart-rate value, and two boolean flags. The
 * domain heart-rate type is converted to and from its persisted model at the wrapper boundary, so
 * callers never see the JSON text or the persisted model. Offset reads and writes go through a map
 * built once at construction.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ixsaria.data.mappers.toPersistedLiveHeartRateData
import app.ixsaria.data.mappers.toSmoothedLiveHeartRateData
import app.ixsaria.data.models.health.PersistedLiveHeartRateData
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.repositories.PhonakPreference
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository

class HealthSharedPreferencesRepository(
    dataStoreManager: DataStoreManager,
) : HealthPreferencesRepository {

    /**
     * Built eagerly for every enum entry, so getValue on this map never misses; each key comes
     * from the entry name, so an entry named A gives FITNESS_METRIC_OFFSET_A_KEY.
     */
    private val fitnessMetricPreferences: Map<FitnessMetricKind, PhonakPreference<Int>> =
        FitnessMetricKind.entries.associateWith {
            phonakPreference(
                key = intPreferencesKey(it.createOffsetPrefsKey()),
                default = HealthPreferencesRepository.NO_FITNESS_METRIC_OFFSET,
                manager = dataStoreManager,
            )
        }

    /**
     * Writes convert the domain value to the persisted model before JSON encoding, and reads
     * decode the JSON before converting back; PersistedLiveHeartRateData.DEFAULT is the configured
     * default.
     */
    override val lastSmoothedLiveHeartRateData: PhonakPreference<SmoothedLiveHeartRateData> =
        JsonPhonakPreference(
            manager = dataStoreManager,
            key = LAST_SMOOTHED_LIVE_HEART_RATE_DATA,
            default = PersistedLiveHeartRateData.DEFAULT,
        ).mapperPhonakPreference(
            to = SmoothedLiveHeartRateData::toPersistedLiveHeartRateData,
            from = PersistedLiveHeartRateData::toSmoothedLiveHeartRateData,
        )

    private val isMigratedToFitnessMetricsOffsets: PhonakPreference<Boolean> = phonakPreference(
        key = IS_HEALTH_RECORDS_UPDATED,
        default = false,
        manager = dataStoreManager,
    )

    private val isAllowedWriteHealthDataUploadLogs: PhonakPreference<Boolean> = phonakPreference(
        key = IS_ALLOWED_WRITE_HEALTH_DATA_UPLOAD_LOGS,
        default = false,
        manager = dataStoreManager,
    )

    override suspend fun putFitnessMetricOffset(metricKind: FitnessMetricKind, offset: Int) {
        fitnessMetricPreferences.getValue(metricKind).setValue(offset)
    }

    override suspend fun getFitnessMetricOffset(metricKind: FitnessMetricKind): Int {
        return fitnessMetricPreferences.getValue(metricKind).getValue()
    }

    /**
     * isAllowedWriteHealthDataUploadLogs is not removed, so the upload-log permission survives a
     * user data clear.
     */
    override suspend fun clearUserData() {
        lastSmoothedLiveHeartRateData.remove()
        isMigratedToFitnessMetricsOffsets.remove()
        fitnessMetricPreferences.values.forEach { it.remove() }
    }

    override fun isMigratedToFitnessMetricsOffsets(): PhonakPreference<Boolean> {
        return isMigratedToFitnessMetricsOffsets
    }

    override fun isAllowedLogHealthRecordsUpload(): PhonakPreference<Boolean> {
        return isAllowedWriteHealthDataUploadLogs
    }

    companion object {
        val LAST_SMOOTHED_LIVE_HEART_RATE_DATA =
            stringPreferencesKey("LAST_SMOOTHED_LIVE_HEART_RATE_DATA")

        /**
         * The stored key string differs from the property name; changing the string would leave
         * existing values unread, so the migration flag would read false again.
         */
        val IS_HEALTH_RECORDS_UPDATED =
            booleanPreferencesKey("IS_HEALTH_RECORDS_UPDATED")

        val IS_ALLOWED_WRITE_HEALTH_DATA_UPLOAD_LOGS =
            booleanPreferencesKey("IS_ALLOWED_WRITE_HEALTH_DATA_UPLOAD_LOGS")

        /**
         * Renaming an enum entry changes its key, so an offset stored under the old name would no
         * longer be read.
         */
        fun FitnessMetricKind.createOffsetPrefsKey(): String {
            return "FITNESS_METRIC_OFFSET_${name}_KEY"
        }
    }
}
