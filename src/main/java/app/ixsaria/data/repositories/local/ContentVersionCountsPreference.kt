/*
 * Keeps a map of content versions to counts as one JSON string in an inner string preference.
 * Writes encode the map before delegating and reads decode each emitted string, while isValueSet
 * and remove pass straight through to the inner preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.domain.models.version.ContentVersion
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ContentVersionCountsPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: Map<ContentVersion, Int>,
) : PhonakPreference<Map<ContentVersion, Int>> {

    /**
     * The default map is encoded once at construction, so the inner preference deals only in JSON
     * text.
     */
    val innerPreference = phonakPreference(manager,
        key,
        Json.encodeToString<Map<ContentVersion, Int>>(defaultValue),
    )

    override val valueFlow: Flow<Map<ContentVersion, Int>>
        get() = innerPreference.valueFlow.map {
            // Decoding repeats on every emission, and text that does not parse as this map makes
            // decodeFromString throw in the collector.
            Json.decodeFromString<Map<ContentVersion, Int>>(it)
        }

    override suspend fun setValue(value: Map<ContentVersion, Int>) = innerPreference.setValue(
        Json.encodeToString<Map<ContentVersion, Int>>(value),
    )

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
