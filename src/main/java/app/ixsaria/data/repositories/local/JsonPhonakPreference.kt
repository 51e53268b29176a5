/*
 * Adapts a string preference into a typed one by storing PersistedLiveHeartRateData as JSON text.
 * Writes encode with the model's serializer, and reads go through JsonPhonakPreferenceFlow, which
 * decodes each emitted string.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.health.PersistedLiveHeartRateData
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

class JsonPhonakPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    default: PersistedLiveHeartRateData,
) : PhonakPreference<PersistedLiveHeartRateData> {

    /**
     * The default is encoded once here so that the inner string preference holds it as JSON text
     * like any stored value.
     */
    val innerPreference: PhonakPreference<String> = phonakPreference(
        key = key,
        default = Json.encodeToString(PersistedLiveHeartRateData.serializer(), default),
        manager = manager,
    )

    override val valueFlow: Flow<PersistedLiveHeartRateData>
        get() = JsonPhonakPreferenceFlow(innerPreference.valueFlow)

    override suspend fun setValue(value: PersistedLiveHeartRateData) {
        innerPreference.setValue(
            value = Json.encodeToString(PersistedLiveHeartRateData.serializer(), value),
        )
    }

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() {
        innerPreference.remove()
    }
}
