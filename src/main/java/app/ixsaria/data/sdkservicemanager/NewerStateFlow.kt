/*
 * Cold flow that replays an indexed flow of component-state maps while skipping every snapshot not
 * newer than a given current state, leaving the index attached.
 */
package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewerStateFlow(
        private val flow: Flow<IndexedValue<Map<HiComponent, HiComponentState>>>,
        private val currentState: IndexedValue<Map<HiComponent, HiComponentState>>,
    ): Flow<IndexedValue<Map<HiComponent, HiComponentState>>> {
        override suspend fun collect(
            collector: FlowCollector<IndexedValue<Map<HiComponent, HiComponentState>>>,
        ) {
            // Each collection compares against the same fixed currentState.
            flow.collect(NewerStateCollector(collector, currentState))
        }
    }
