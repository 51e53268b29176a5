package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Binds one key and its default to PhonakPreference.
 */
class DataStorePhonakPreference<T>(
    private val dataStoreManager: DataStoreManager,
    private val preferenceKey: Preferences.Key<T>,
    private val defaultValue: T
) : PhonakPreference<T> {

    /**
     * Emits a flow of the preference value.
     *
     * @return the stored value, or the default value if none is stored.
     */
    override fun getValueFlow(): Flow<T> {
        return dataStoreManager.readValue(preferenceKey, defaultValue)
    }

    /**
     * Updates the stored [value].
     *
     * @param value The value to set.
     */
    override suspend fun setValue(value: T) {
        dataStoreManager.storeValue(preferenceKey, value)
    }

    /**
     * Returns a flow whether the value is set
     *
     * @return a flow of boolean
     */
    override fun isValueSet() : Flow<Boolean> {
        // Unlike getValueFlow, this tells a stored value equal to the default apart from no value.
        // An unreadable store reads as unset.
        return dataStoreManager.readValueOrNull(preferenceKey).map { it != null }
    }

    /**
     * clears [preferenceKey] from DataStore preferences.
     */
    override suspend fun remove() {
        // Afterwards getValueFlow emits the default.
        dataStoreManager.remove(preferenceKey)
    }
}
