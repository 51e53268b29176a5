/*
 * Persists PersistedHiPictureInfo as a JSON string in an inner string preference. Writes encode
 * the object and reads map every emitted string back through decodeFromString, while isValueSet
 * and remove delegate unchanged.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.PersistedHiPictureInfo
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class PersistedHiPictureInfoPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: PersistedHiPictureInfo,
) : PhonakPreference<PersistedHiPictureInfo> {

    /**
     * The default is encoded at construction, so the inner preference deals only in JSON text.
     */
    val innerPreference = phonakPreference(manager,
        key,
        Json.encodeToString(defaultValue),
    )

    override val valueFlow: Flow<PersistedHiPictureInfo>
        get() = innerPreference.valueFlow.map { Json.decodeFromString(it) }

    override suspend fun setValue(value: PersistedHiPictureInfo) =
        innerPreference.setValue(Json.encodeToString(value))

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
