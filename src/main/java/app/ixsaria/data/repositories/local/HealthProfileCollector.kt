/*
 * Decodes each JSON string it receives into HealthProfile and forwards the result to the wrapped
 * collector.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.HealthProfile
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

class HealthProfileCollector(
    private val downstream: FlowCollector<HealthProfile>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Malformed or mismatched JSON throws here and stops the collection.
        downstream.emit(Json.decodeFromString(HealthProfile.serializer(), value))
    }
}
