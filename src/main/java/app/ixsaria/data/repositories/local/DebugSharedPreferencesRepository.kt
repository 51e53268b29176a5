/*
 * Exposes debug-only switches as PhonakPreference objects, each tied to one DataStore key from
 * PreferencesKeys with a fixed default of false or an empty string. Two properties are built
 * through the local preference helper. It wraps the key in a DebugPreference that sends every
 * read, write and removal to the shared DataStoreManager. The rest come from phonakPreference,
 * which is passed the same manager. The nested Stub fulfils the same interface with NoopPreference
 * instances carrying matching defaults and never touches a DataStoreManager.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DebugSharedPreferencesRepository(private val dataStoreManager: DataStoreManager) : DebugPreferencesRepository {

    /**
     * Built through preference, so reads and writes for this and the next property go through
     * DebugPreference below rather than phonakPreference.
     */
    override val backgroundOperationsLoggingEnabled =
        preference(PreferencesKeys.BACKGROUND_OPERATIONS_LOGGING_ENABLED, false)

    override val mockingHisLocationEnabled =
        preference(PreferencesKeys.MOCKING_HIS_LOCATION_ENABLED, false)

    /**
     * From here on every property is built by phonakPreference, given the same manager and a key
     * from PreferencesKeys.
     */
    override val isWhiteListDeactivated: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.WHITELIST_DEACTIVATED, false)

    override val isHiFinderWhitelistDeactivated: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.HI_FINDER_WHITELIST_DEACTIVATED, false)

    override val isLatestChinookWorkerUsed: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.USE_LATEST_CHINOOK_WORKER, false)

    override val otaFirmwareOverrideTestingKey: PhonakPreference<String> =
        phonakPreference(dataStoreManager, PreferencesKeys.OTA_FIRMWARE_OVERRIDE_TESTING_KEY, "")

    override val isPairingInformationVisible: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.IS_PAIRING_INFO_VISIBLE, false)

    override val useFakeOtaRepository: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.USE_FAKE_OTA_REPOSITORY, false)

    override val useDebugConnectivityFeatureFlag: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.USE_DEBUG_CONNECTIVITY_FEATURE_FLAG, false)

    override val debugConnectivityFeatureFlag: PhonakPreference<Boolean> =
        phonakPreference(dataStoreManager, PreferencesKeys.DEBUG_CONNECTIVITY_FEATURE_FLAG, false)

    override val debugRefreshTokenInfo: PhonakPreference<String> =
        phonakPreference(dataStoreManager, PreferencesKeys.DEBUG_REFRESH_TOKEN_INFO, "")

    /**
     * Used only by the first two properties; the returned DebugPreference keeps just the key and
     * default and holds no value of its own, so every read reaches DataStoreManager.
     */
    private fun <T> preference(key: Preferences.Key<T>, defaultValue: T): PhonakPreference<T> {
        return DebugPreference(key, defaultValue)
    }

    /**
     * Declared inner so each instance can reach the enclosing repository's dataStoreManager, which
     * also means it can only be created from a repository instance.
     */
    inner class DebugPreference<T>(
        private val preferenceKey: Preferences.Key<T>, private val defaultValue: T
    ) : PhonakPreference<T> {

        /**
         * A getter, so each access calls readValue anew and hands back a fresh flow rather than a
         * cached one.
         */
        override val valueFlow: Flow<T>
            get() = dataStoreManager.readValue(preferenceKey, defaultValue)
        /**
         * Maps each value from readValueOrNull to whether it is non-null, so a stored false or
         * empty string still counts as set and only a null gives false.
         */
        override fun isValueSet(): Flow<Boolean> =
            dataStoreManager.readValueOrNull(preferenceKey).map { it != null }

        override suspend fun setValue(value: T) {
            dataStoreManager.storeValue(preferenceKey, value)
        }
        override suspend fun remove() {
            dataStoreManager.remove(preferenceKey)
        }
    }

    /**
     * The string given to each key builder is the name the value is saved under, so changing it
     * leaves earlier saved values unreachable through the new key. The boolean or string builder
     * fixes the type the matching property reads and writes.
     */
    private object PreferencesKeys {
        val HI_FINDER_WHITELIST_DEACTIVATED =
            booleanPreferencesKey("HI_FINDER_WHITELIST_DEACTIVATED")
        val WHITELIST_DEACTIVATED = booleanPreferencesKey("WHITELIST_DEACTIVATED")
        val USE_LATEST_CHINOOK_WORKER = booleanPreferencesKey("USE_LATEST_CHINOOK_WORKER")
        val BACKGROUND_OPERATIONS_LOGGING_ENABLED =
            booleanPreferencesKey("BACKGROUND_OPERATIONS_LOGGING_ENABLED")
        val MOCKING_HIS_LOCATION_ENABLED = booleanPreferencesKey("MOCKING_HIS_LOCATION_ENABLED")
        val OTA_FIRMWARE_OVERRIDE_TESTING_KEY =
            stringPreferencesKey("OTA_FIRMWARE_OVERRIDE_TESTING_KEY")
        val IS_PAIRING_INFO_VISIBLE = booleanPreferencesKey("IS_PAIRING_INFO_VISIBLE")
        val USE_FAKE_OTA_REPOSITORY = booleanPreferencesKey("USE_FAKE_OTA_REPOSITORY")
        val USE_DEBUG_CONNECTIVITY_FEATURE_FLAG =
            booleanPreferencesKey("USE_DEBUG_CONNECTIVITY_FEATURE_FLAG")
        val DEBUG_CONNECTIVITY_FEATURE_FLAG =
            booleanPreferencesKey("DEBUG_CONNECTIVITY_FEATURE_FLAG")
        val DEBUG_REFRESH_TOKEN_INFO = stringPreferencesKey("DEBUG_REFRESH_TOKEN_INFO")
    }

    /**
     * Satisfies DebugPreferencesRepository without a DataStoreManager; each member carries the
     * same default as its counterpart in the outer class.
     */
    class Stub : DebugPreferencesRepository {
        override val backgroundOperationsLoggingEnabled: PhonakPreference<Boolean> = NoopPreference(false)
        override val mockingHisLocationEnabled: PhonakPreference<Boolean> = NoopPreference(false)
        override val isWhiteListDeactivated: PhonakPreference<Boolean> = NoopPreference(false)
        override val isHiFinderWhitelistDeactivated: PhonakPreference<Boolean> = NoopPreference(false)
        override val isLatestChinookWorkerUsed: PhonakPreference<Boolean> = NoopPreference(false)
        override val otaFirmwareOverrideTestingKey: PhonakPreference<String> = NoopPreference("")
        override val isPairingInformationVisible: PhonakPreference<Boolean> = NoopPreference(false)
        override val useFakeOtaRepository: PhonakPreference<Boolean> = NoopPreference(false)
        override val useDebugConnectivityFeatureFlag: PhonakPreference<Boolean> = NoopPreference(false)
        override val debugConnectivityFeatureFlag: PhonakPreference<Boolean> = NoopPreference(false)
        override val debugRefreshTokenInfo: PhonakPreference<String> = NoopPreference("")
    }
}
