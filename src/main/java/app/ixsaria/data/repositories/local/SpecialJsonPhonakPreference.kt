/*
 * Makes a string preference hold a PersistedTimeGoal: setValue encodes the goal to JSON, and
 * valueFlow decodes each emitted string through SpecialJsonPhonakPreferenceFlow. isValueSet and
 * remove pass straight to the inner preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences

import app.ixsaria.data.models.health.PersistedTimeGoal
import app.ixsaria.domain.repositories.PhonakPreference

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

// Stores the value as a JSON string in an underlying string preference.
class SpecialJsonPhonakPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    default: PersistedTimeGoal
) : PhonakPreference<PersistedTimeGoal> {

    /**
     * The default goal is encoded to JSON once, at construction, and handed to the inner
     * preference as its string default.
     */
    val innerPreference: PhonakPreference<String> = phonakPreference(
        manager,
        key,
        Json.encodeToString(PersistedTimeGoal.serializer(), default)
    )

    /**
     * Each read of this property builds a new wrapper; decoding runs per emission only while it is
     * collected.
     */
    override val valueFlow: Flow<PersistedTimeGoal>
        get() = SpecialJsonPhonakPreferenceFlow(innerPreference.valueFlow)

    override suspend fun setValue(value: PersistedTimeGoal) = innerPreference.setValue(
        Json.encodeToString(
            PersistedTimeGoal.serializer(),
            value
        )
    )

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
