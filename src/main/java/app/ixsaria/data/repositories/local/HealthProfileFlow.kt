/*
 * Turns a string flow into a HealthProfile flow, decoding each value as the source emits it.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.HealthProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HealthProfileFlow(
    private val source: Flow<String>): Flow<HealthProfile> {
    override suspend fun collect(collector: FlowCollector<HealthProfile>) {
        // Each collect call re-collects the source; nothing is cached.
        return source.collect(HealthProfileCollector(collector))
    }
}
