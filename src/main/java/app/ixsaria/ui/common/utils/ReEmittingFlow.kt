/*
 * Flow that emits the wrapped flow's latest item again whenever reEmit or tryReEmit pushes a new
 * nanosecond timestamp into a trigger StateFlow combined with it.
 */
package app.ixsaria.ui.common.utils

import app.ixsaria.domain.common.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class ReEmittingFlow<T> private constructor(
    private val flow: Flow<T>,
    private val triggerValueFlow: MutableStateFlow<Long>,
) : Flow<T> by flow.combine(triggerValueFlow, { item, _ -> item }) {

    // The trigger starts at 0, so combine emits as soon as the source does.
    constructor(flow: Flow<T>) : this(
        flow = flow,
        triggerValueFlow = MutableStateFlow(DEFAULT_TRIGGER_VALUE),
    )

    suspend fun reEmit() {
        triggerValueFlow.emit(value = Clock.nowInNano)
    }

    fun tryReEmit() {
        triggerValueFlow.tryEmit(value = Clock.nowInNano)
    }

    private companion object {
        private const val DEFAULT_TRIGGER_VALUE = 0L
    }
}
