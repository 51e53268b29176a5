/*
 * Presents a flow of stored JSON text as a flow of maps, decoding through a new
 * PreconditionCheckResultsJsonCollector per collection.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreconditionCheckResultsJsonFlow(private val upstream: Flow<String>) :
    Flow<Map<String, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Boolean>>) {
        upstream.collect(PreconditionCheckResultsJsonCollector(collector))
    }
}
