/*
 * Stores an app status string in DataStore as JSON text through an inner preference, encoding on
 * write and decoding on read through AppStatusJsonFlow.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import androidx.datastore.preferences.core.Preferences
import app.ixsaria.data.repositories.local.DataStoreManager
import app.ixsaria.data.repositories.local.phonakPreference
import app.ixsaria.domain.repositories.PhonakPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AppStatusJsonPreference(
    manager: DataStoreManager,
    key: Preferences.Key<String>,
    default: String
) : PhonakPreference<String> {
    
    /**
     * The default is encoded too, so default SUCCESS is held as a quoted JSON literal and decodes
     * back to SUCCESS.
     */
    val innerPreference: PhonakPreference<String> = phonakPreference(
        manager, key, Json.encodeToString(default)
    )

    override val valueFlow: Flow<String>
        get() = AppStatusJsonFlow(innerPreference.valueFlow)

    /**
     * This encoding must match the decoding in AppStatusJsonFlow, or reads will throw.
     */
    override suspend fun setValue(value: String) {
        innerPreference.setValue(Json.encodeToString(value))
    }

    override fun isValueSet(): Flow<Boolean> = innerPreference.isValueSet()

    override suspend fun remove() = innerPreference.remove()
}
