package app.ixsaria.data.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Collects this flow and emits every value into [flow], suspending while [flow] has no room.
 */
suspend fun <T> Flow<T>.emitAllTo(flow: MutableSharedFlow<in T>) = collect { flow.emit(it) }
