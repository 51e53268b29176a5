/*
 * Declares the contract for a component manager: observable component sets, per-component failure
 * reasons, states and mode, plus suspend calls to change subscriptions, clear one component's
 * errors and switch mode.
 */
package app.ixsaria.domain.componentmanager

import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface HiComponentManager {
    val componentsSupposedToRunFlow: StateFlow<Set<HiComponent>>
    val componentActionEventsFlow: StateFlow<Map<HiComponent, HiFailReason>>
    /**
     * Unlike the two StateFlow properties above, these are plain Flows, so they hold no current
     * value to read synchronously.
     */
    val componentStatesFlow: Flow<Map<HiComponent, HiComponentState>>

    val currentModeFlow: Flow<HiManagerMode>

    suspend fun subscribe(components: List<HiComponent>)

    suspend fun unsubscribe(components: List<HiComponent>)

    suspend fun resetErrors(component: HiComponent)

    suspend fun setCurrentMode(newValue: HiManagerMode)
}
