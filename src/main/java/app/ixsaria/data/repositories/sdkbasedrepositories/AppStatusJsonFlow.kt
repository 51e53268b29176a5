/*
 * Wraps a string flow so that each collection runs upstream through a new AppStatusJsonCollector,
 * decoding every value.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppStatusJsonFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AppStatusJsonCollector(collector))
    }
}
