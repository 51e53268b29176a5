package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

fun <T> DataStoreManager.phonakPreference(
    key: Preferences.Key<T>,
    default: T,
): PhonakPreference<T> = DataStorePhonakPreference(dataStore = this, key, default)

// Stores the value as a JSON string under the given key.
inline fun <reified T> DataStoreManager.jsonPhonakPreference(
    key: Preferences.Key<String>,
    default: T,
): PhonakPreference<T> = object : PhonakPreference<T> {

    // The default is encoded once here, so an unset key yields this string and decodes back to the
    // default.
    val innerPreference = phonakPreference(
        key, Json.encodeToString(default)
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
 * Reads use mapperInToOut and writes use mapperOutToIn, so the two should be inverses. isValueSet
 * and remove reach the wrapped preference unchanged.
 */
fun <T, D> mapperPhonakPreference(
    phonakPreference: PhonakPreference<D>,
    mapperOutToIn: (T) -> D,
    mapperInToOut: (D) -> T,
): PhonakPreference<T> = object : PhonakPreference<T> {

    override val valueFlow: Flow<T>
        get() = phonakPreference.valueFlow.map { mapperInToOut(it) }

    override suspend fun setValue(value: T) = phonakPreference.setValue(mapperOutToIn(value))

    override fun isValueSet(): Flow<Boolean> = phonakPreference.isValueSet()

    override suspend fun remove() = phonakPreference.remove()
}

/**
 * Elements are mapped one by one, keeping order and size; an empty list stays empty.
 */
fun <T, D> mapperPhonakListPreference(
    phonakPreference: PhonakPreference<List<D>>,
    mapperOutToIn: (T) -> D,
    mapperInToOut: (D) -> T,
): PhonakPreference<List<T>> = object : PhonakPreference<List<T>> {

    override val valueFlow: Flow<List<T>>
        get() = phonakPreference.valueFlow.map { list -> list.map { mapperInToOut(it) } }

    override suspend fun setValue(value: List<T>) =
        phonakPreference.setValue(value.map { mapperOutToIn(it) })

    override fun isValueSet(): Flow<Boolean> = phonakPreference.isValueSet()

    override suspend fun remove() = phonakPreference.remove()
}
