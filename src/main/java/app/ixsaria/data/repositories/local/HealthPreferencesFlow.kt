/*
 * Presents a string flow as a HealthPreferences flow, decoding each value only while it is being
 * collected.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.HealthPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HealthPreferencesFlow(
    private val source: Flow<String>): Flow<HealthPreferences> {
    override suspend fun collect(collector: FlowCollector<HealthPreferences>) {
        // Each collect call re-collects the source; no decoded value is cached.
        return source.collect(HealthPreferencesCollector(collector))
    }
}
