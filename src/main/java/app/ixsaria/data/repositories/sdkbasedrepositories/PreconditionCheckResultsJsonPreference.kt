package app.ixsaria.data.repositories.sdkbasedrepositories

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.phonakPreference
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * PreconditionCheckResultsJsonPreference is a wrapper for [PhonakPreference] to handle storing, retrieving,
 * getting flow of value and Boolean flow that represents whether value had a value stored in the past.
 *
 * This preference handles Map<String, Boolean> serialization into JSON and deserialization from it.
 */
class PreconditionCheckResultsJsonPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    default: Map<String, Boolean>
) : PhonakPreference<Map<String, Boolean>> {

    /**
     * The default is JSON-encoded once, so an empty map is stored as {}.
     */
    val innerPreference: PhonakPreference<String> = phonakPreference(
        manager, key, Json.encodeToString(default)
    )

    /**
     * Each read builds a new wrapper, and decoding runs for every emission of every collector.
     */
    override val valueFlow: Flow<Map<String, Boolean>>
        get() = PreconditionCheckResultsJsonFlow(innerPreference.valueFlow)


    /**
     * The map is written as a JSON object, e.g. mapOf("a" to true) becomes {"a":true}.
     */
    override suspend fun setValue(value: Map<String, Boolean>) {
        innerPreference.setValue(Json.encodeToString(value))
    }

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
