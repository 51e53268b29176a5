/*
 * Decodes each JSON array string it receives into a list of PersistedHiInformationData and passes
 * the list downstream.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.auth.PersistedHiInformationData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class PersistedHiInformationListCollector(
    private val downstream: FlowCollector<List<PersistedHiInformationData>>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An empty JSON array yields an empty list, and malformed JSON throws.
        downstream.emit(Json.decodeFromString(ListSerializer(PersistedHiInformationData.serializer()), value))
    }
}
