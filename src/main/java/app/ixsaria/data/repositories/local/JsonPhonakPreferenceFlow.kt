/*
 * A cold flow that collects the string upstream through JsonPhonakPreferenceCollector on each
 * collect, so decoding happens per emitted value.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.health.PersistedLiveHeartRateData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JsonPhonakPreferenceFlow(
    private val upstream: Flow<String>,
) : Flow<PersistedLiveHeartRateData> {
    override suspend fun collect(collector: FlowCollector<PersistedLiveHeartRateData>) {
        upstream.collect(JsonPhonakPreferenceCollector(collector))
    }
}
