@file:JvmName("GetPairedHiGroupUseCaseKt")

package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.PairedHiGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Filters each Map<HiSide, T> emitted by this flow down to the sides
 * which are currently paired.
 * @see [HiSide]
 */
fun <T> Flow<Map<HiSide, T>>.onlyPaired(
    pairedGroupFlow: Flow<PairedHiGroup>
): Flow<Map<HiSide, T>> {
    // combine waits until both flows have emitted once, then refilters whenever either the map or
    // the paired group changes.
    return combine(this, pairedGroupFlow, ::filterOnlyPaired)
}

/**
 * Filters each Map<HiSide, T> held by this StateFlow down to the sides
 * which are currently paired.
 * @see [HiSide]
 */
fun <T> StateFlow<Map<HiSide, T>>.onlyPaired(
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    coroutineScope: CoroutineScope
): StateFlow<Map<HiSide, T>> {
    val hiGroupFlow = getPairedHiGroupUseCase.invoke(Unit)
    // The initial value is filtered from both current values, so the StateFlow never exposes
    // unpaired sides; Eagerly collects until coroutineScope is cancelled.
    return onlyPaired(hiGroupFlow)
        .stateIn(
            coroutineScope,
            SharingStarted.Eagerly,
            filterOnlyPaired(this.value, hiGroupFlow.value)
        )
}

/**
 * Builds a new map; an empty input or a group with no paired sides yields an empty map.
 */
private fun <T> filterOnlyPaired(
    map: Map<HiSide, T>,
    pairedHiGroup: PairedHiGroup
): Map<HiSide, T> {
    val result = mutableMapOf<HiSide, T>()
    map.entries.forEach {
        if (pairedHiGroup.has(it.key)) {
            result[it.key] = it.value
        }
    }
    return result
}
