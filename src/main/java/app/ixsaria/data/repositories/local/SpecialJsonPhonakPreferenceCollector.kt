/*
 * Bridges a string collector to a PersistedTimeGoal collector by decoding each emitted JSON
 * string.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.health.PersistedTimeGoal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class SpecialJsonPhonakPreferenceCollector(
    private val collector: FlowCollector<PersistedTimeGoal>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Invalid JSON makes decodeFromString throw, which aborts collection.
        collector.emit(Json.decodeFromString(PersistedTimeGoal.serializer(), value))
    }
}
