/*
 * Decodes each JSON string it receives into HealthPreferences and hands the result to the wrapped
 * collector.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.HealthPreferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class HealthPreferencesCollector(
    private val downstream: FlowCollector<HealthPreferences>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed or mismatched JSON throws here, which ends the collection.
        downstream.emit(Json.decodeFromString(HealthPreferences.serializer(), value))
    }
}
