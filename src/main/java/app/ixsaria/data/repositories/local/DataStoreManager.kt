package app.ixsaria.data.repositories.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Manages local store using [DataStore]
 *
 * @property context context used to access the DataStore
 * @property preferencesStoreName name of the DataStore
 */
class DataStoreManager(
    private val context: Context,
    preferencesStoreName: String,
) {
    // Lazily creates the DataStore.
    private val Context.dataStore by preferencesDataStore(
        name = preferencesStoreName,
        // If the file gets corrupted and can't be read, it is recreated
        // with empty preferences; any existing data is lost.
        corruptionHandler = ReplaceFileCorruptionHandler {
            emptyPreferences()
        },
    )

    // Reads from the data store the value of the provided preferences key
    fun <T> readValue(preferencesKey: Preferences.Key<T>, defaultValue: T): Flow<T> {
        // A missing key and a read failure handled below both yield defaultValue. Preferences
        // can't hold null, so a stored value is never replaced.
        return readValueOrNull(preferencesKey).map { value ->
            value ?: defaultValue
        }
    }

    // Read from the data store the value of the provided preferences key defaults to null
    fun <T> readValueOrNull(preferencesKey: Preferences.Key<T>): Flow<T?> {

        // Reads the user preferences from the store.
        val preferencesFlow: Flow<Preferences> = context.dataStore.data

        // Catches any IOExceptions including a report of a failure to read the contents of the
        // file.
            .catch { caughtException ->
                if (caughtException is IOException) {
                    // On an IOException, emit empty preferences.
                    emit(emptyPreferences())
                } else {

                    // Only IO failures fall back to empty preferences; any other exception reaches
                    // the collector.
                    throw caughtException
                }
            }

        // Emits again whenever any key in this store changes, so the same value can repeat.
        return preferencesFlow.map { preferences ->
            preferences[preferencesKey]
        }
    }

    /**
     * Stores [value] in DataStore preferences.
     *
     * @param key The key to store.
     * @param value The value to store.
     */
    suspend fun <T> storeValue(key: Preferences.Key<T>, value: T) {
        // edit applies the change atomically and suspends until it is written; a failed write
        // throws to the caller.
        context.dataStore.edit { currentPreferences ->
            currentPreferences[key] = value
        }
    }

    /**
     * Removes [key] from DataStore preferences.
     */
    suspend fun <T> remove(key: Preferences.Key<T>) {
        // Other keys in the store are left untouched.
        context.dataStore.edit { currentPreferences ->
            currentPreferences.remove(key)
        }
    }
}
