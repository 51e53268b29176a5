/*
 * Persists a list of PersistedHiInformationData as one JSON array string under a string preference
 * key. The whole list is encoded on write and decoded on read, so changing a single entry means
 * writing the full list again. isValueSet and remove pass through to the inner string preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.auth.PersistedHiInformationData
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PersistedHiInformationListPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: List<PersistedHiInformationData>
) : PhonakPreference<List<PersistedHiInformationData>> {

    /**
     * The default list is encoded once at construction, so an empty default is stored as an empty
     * JSON array.
     */
    val innerPreference = phonakPreference(
        manager,
        key,
        Json.encodeToString(ListSerializer(PersistedHiInformationData.serializer()), defaultValue)
    )

    /**
     * Each access wraps the inner string flow anew.
     */
    override val valueFlow: Flow<List<PersistedHiInformationData>>
        get() = PersistedHiInformationListFlow(innerPreference.valueFlow)



    /**
     * The list replaces the stored array as a whole.
     */
    override suspend fun setValue(value: List<PersistedHiInformationData>) {
        innerPreference.setValue(Json.encodeToString(ListSerializer(PersistedHiInformationData.serializer()), value))
    }

    override fun isValueSet(): Flow<Boolean> =
        innerPreference.isValueSet()

    override suspend fun remove() {
        innerPreference.remove()
    }
}
