/*
 * Keeps a HealthProfile as a JSON string under a string preference key. Writes encode and reads
 * decode, while isValueSet and remove delegate unchanged to the inner string preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.HealthProfile
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

class HealthProfilePreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: HealthProfile
) : PhonakPreference<HealthProfile> {

    /**
     * The default is serialized once here, so the inner preference deals only in strings.
     */
    val innerPreference = phonakPreference(
        manager,
        key,
        Json.encodeToString(HealthProfile.serializer(), defaultValue)
    )

    /**
     * A new decoding wrapper is built on every access.
     */
    override val valueFlow: Flow<HealthProfile>
        get() = HealthProfileFlow(innerPreference.valueFlow)



    override suspend fun setValue(value: HealthProfile) {
        innerPreference.setValue(Json.encodeToString(HealthProfile.serializer(), value))
    }

    override fun isValueSet(): Flow<Boolean> =
        innerPreference.isValueSet()

    override suspend fun remove() {
        innerPreference.remove()
    }
}
