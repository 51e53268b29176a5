/*
 * Exposes a string flow as a flow of PersistedHiInformationData lists, decoding each emitted
 * string during collection.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.auth.PersistedHiInformationData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PersistedHiInformationListFlow(
    private val source: Flow<String>): Flow<List<PersistedHiInformationData>> {
    override suspend fun collect(collector: FlowCollector<List<PersistedHiInformationData>>) {
        // Every collect re-collects the source, and no list is cached.
        return source.collect(PersistedHiInformationListCollector(collector))
    }
}
