package app.ixsaria.domain.common

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

// Runs the action once, as soon as all the given components are in the given state.
suspend fun Flow<Map<HiComponent, HiComponentState>>.actionOnComponentState(
    hiComponents: List<HiComponent>,
    hiComponentState: HiComponentState,
    action: suspend () -> Unit,
) = this
    .map { componentStateMap ->
        hiComponents.map { componentStateMap[it] }
    }
    .distinctUntilChanged()
    .filter { componentStates ->
        componentStates.all { it == hiComponentState }
    }
    .take(1)
    .collect {
        // The first overload runs the action at most once, because take(1) ends the collection. A
        // listed component that is missing from the map has no state, so the action waits for it.
        action.invoke()
    }

// Runs the action once, as soon as the given components are in one state and all other components in another.
suspend fun Flow<Map<HiComponent, HiComponentState>>.actionOnComponentState(
    hiComponents: List<HiComponent>,
    hiComponentState: HiComponentState,
    otherComponentsHiComponentState: HiComponentState,
    action: suspend () -> Unit,
) = this
    .filter { componentStateMap ->
        val componentsToCheck = hiComponents

        // Every listed component must be in the map. Unlisted components must all be in the other
        // state; this holds when there are none.
        componentStateMap.keys.containsAll(componentsToCheck) &&
                componentsToCheck.all { componentStateMap[it] == hiComponentState } &&
                componentStateMap.filterKeys { !componentsToCheck.contains(it) }.let { otherElements ->
                    otherElements.all { it.value == otherComponentsHiComponentState }
                }
    }
    .take(1)
    .collect {
        // If the flow completes without a match, the action never runs.
        action.invoke()
    }
