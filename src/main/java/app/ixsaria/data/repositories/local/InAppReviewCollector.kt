package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.InAppReviewData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

/**
 * Decodes each JSON string it receives into InAppReviewData and emits it to the wrapped collector;
 * malformed input throws.
 */
class InAppReviewCollector(
    private val downstream: FlowCollector<InAppReviewData>
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(Json.decodeFromString(InAppReviewData.serializer(), value))
    }
}
