/*
 * Stores HealthPreferences as a JSON string in a string-keyed preference. Writes encode the value
 * and reads decode it, while presence checks and removal pass straight through to the inner string
 * preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.HealthPreferences
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

class HealthPreferencesPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: HealthPreferences
) : PhonakPreference<HealthPreferences> {

    /**
     * The default is encoded once at construction, so the inner preference only handles strings.
     */
    val innerPreference = phonakPreference(
        manager,
        key,
        Json.encodeToString(HealthPreferences.serializer(), defaultValue)
    )

    /**
     * Each access builds a new wrapper, and decoding runs per emitted string.
     */
    override val valueFlow: Flow<HealthPreferences>
        get() = HealthPreferencesFlow(innerPreference.valueFlow)



    override suspend fun setValue(value: HealthPreferences) {
        innerPreference.setValue(Json.encodeToString(HealthPreferences.serializer(), value))
    }

    override fun isValueSet(): Flow<Boolean> =
        innerPreference.isValueSet()

    override suspend fun remove() {
        innerPreference.remove()
    }
}
