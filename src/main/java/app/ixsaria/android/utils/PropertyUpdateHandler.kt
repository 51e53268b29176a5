/*
 * Runs asynchronous property updates and publishes their state. updateValue stores null as the
 * result to mark an update in progress, then runs the suspend update on the given dispatcher and
 * stores its result. isUpdateInProgressFlow is true while that stored result is null.
 * updatedValueFlow mirrors the repository values and re-emits the latest one after a failed
 * update, so observers can revert to it.
 */
package app.ixsaria.android.utils

import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive

open class PropertyUpdateHandler<T>(repositoryValuesFlow: Flow<T>) {
    private val _updateResultFlow = MutableStateFlow<HiActionResponse?>(HiActionResponse.Success)
    val updateResultFlow: Flow<HiActionResponse?> = _updateResultFlow

    private val _triggerFlow: MutableStateFlow<Long> = MutableStateFlow(0L)

    // updateResultFlow starts with HiActionResponse.Success; dropping one avoids emitting it into isUpdateInProgressFlow.
    val isUpdateInProgressFlow: Flow<Boolean> = _updateResultFlow.drop(1).map { it == null }
        .onStart { emit(false) }

    /**
     * combine fires whenever the trigger changes, and each failure stores the current
     * Clock.nowInNano there.
     */
    val updatedValueFlow: Flow<T> =
        combine(
            repositoryValuesFlow,
            _triggerFlow,
        ) { value, _ ->
            value
        }

    fun updateValue(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        update: suspend () -> HiActionResponse,
    ): Deferred<HiActionResponse?> {
        // A null result marks the update as in progress
        _updateResultFlow.tryEmit(null)

        return scope.async(dispatcher) {
            // If the scope is already cancelled, update never runs and the in-progress null stays
            // stored.
            if (!isActive) return@async null

            val updateResult = update()
            if (updateResult is HiActionResponse.Fail) {
                _triggerFlow.emit(Clock.nowInNano)
            }

            // A result from a cancelled scope is still returned but not published.
            if (isActive) {
                _updateResultFlow.emit(updateResult)
            }

            updateResult
        }
    }
}
