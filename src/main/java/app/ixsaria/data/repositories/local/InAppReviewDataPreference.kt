/*
 * Persists InAppReviewData as a JSON string in an inner string preference. Each write encodes the
 * object, each emitted string is decoded on read, and presence checks and removal go straight to
 * the inner preference.
 */
package app.ixsaria.data.repositories.local

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.models.InAppReviewData
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class InAppReviewDataPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    defaultValue: InAppReviewData,
) : PhonakPreference<InAppReviewData> {

    /**
     * The default is serialized once here, so the inner preference only ever holds JSON text.
     */
    val innerPreference = phonakPreference(manager, key, Json.encodeToString(defaultValue))

    override val valueFlow: Flow<InAppReviewData>
        get() = innerPreference.valueFlow.map { Json.decodeFromString(it) }

    override suspend fun setValue(value: InAppReviewData) =
        innerPreference.setValue(Json.encodeToString(value))

    /**
     * This reports whether the JSON text is stored, not whether it decodes.
     */
    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
