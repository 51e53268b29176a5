/*
 * Presents a string flow as a flow of PersistedTimeGoal values; each collect subscribes upstream
 * through a decoding SpecialJsonPhonakPreferenceCollector.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.health.PersistedTimeGoal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SpecialJsonPhonakPreferenceFlow(
    private val flow: Flow<String>
) : Flow<PersistedTimeGoal> {
    override suspend fun collect(collector: FlowCollector<PersistedTimeGoal>) = flow.collect(SpecialJsonPhonakPreferenceCollector(collector))
}
