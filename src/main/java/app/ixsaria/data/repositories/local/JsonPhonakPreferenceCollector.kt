/*
 * Decodes each JSON string it receives into PersistedLiveHeartRateData and forwards it downstream;
 * a malformed string makes decodeFromString throw, which ends the collection with that exception.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.health.PersistedLiveHeartRateData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class JsonPhonakPreferenceCollector(
    private val collector: FlowCollector<PersistedLiveHeartRateData>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(
            Json.decodeFromString(
                PersistedLiveHeartRateData.serializer(),
                value,
            ),
        )
    }
}
