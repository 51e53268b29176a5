package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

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
    override val valueFlow: Flow<T>
        get() = dataStoreManager.readValue(preferenceKey, defaultValue)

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

fun <T> phonakPreference(
    manager: DataStoreManager,
    key: Preferences.Key<T>,
    default: T,
): PhonakPreference<T> = DataStorePhonakPreference(manager, key, default)

// Stores the value as a JSON string under the given key.
inline fun <reified T> jsonPhonakPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    default: T,
): PhonakPreference<T> = object : PhonakPreference<T> {

    // The default is encoded once here, so an unset key yields this string and decodes back to the
    // default.
    val innerPreference = phonakPreference(
        manager, key, Json.encodeToString(default)
    )

    // Decoding runs on every emission; a stored string that isn't valid JSON for T makes
    // decodeFromString throw and ends the flow.
    override val valueFlow: Flow<T>
        get() = innerPreference.valueFlow.map { Json.decodeFromString(it) }

    override suspend fun setValue(value: T) {
        innerPreference.setValue(Json.encodeToString(value))
    }

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() {
        innerPreference.remove()
    }
}

/**
 * Reads use from and writes use to, so the two should be inverses. isValueSet
 * and remove reach the wrapped preference unchanged.
 */
fun <T, D> PhonakPreference<D>.mapperPhonakPreference(
    to: (T) -> D,
    from: (D) -> T,
): PhonakPreference<T> = object : PhonakPreference<T> {

    override val valueFlow: Flow<T>
        get() = this@mapperPhonakPreference.valueFlow.map { from(it) }

    override suspend fun setValue(value: T) = this@mapperPhonakPreference.setValue(to(value))

    override fun isValueSet(): Flow<Boolean> = this@mapperPhonakPreference.isValueSet()

    override suspend fun remove() = this@mapperPhonakPreference.remove()
}

/**
 * Elements are mapped one by one, keeping order and size; an empty list stays empty.
 */
fun <T, D> PhonakPreference<List<D>>.mapperPhonakListPreference(
    to: (T) -> D,
    from: (D) -> T,
): PhonakPreference<List<T>> = object : PhonakPreference<List<T>> {

    override val valueFlow: Flow<List<T>>
        get() = this@mapperPhonakListPreference.valueFlow.map { list -> list.map { from(it) } }

    override suspend fun setValue(value: List<T>) =
        this@mapperPhonakListPreference.setValue(value.map { to(it) })

    override fun isValueSet(): Flow<Boolean> = this@mapperPhonakListPreference.isValueSet()

    override suspend fun remove() = this@mapperPhonakListPreference.remove()
}
