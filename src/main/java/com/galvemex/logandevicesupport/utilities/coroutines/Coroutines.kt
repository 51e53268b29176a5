package com.galvemex.logandevicesupport.utilities.coroutines

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Executes the given [block] as a Coroutine.
 * The given [block] will be executed in the specified [dispatcher].
 */
@Suppress("FunctionName")
internal fun executeWithCoroutine(dispatcher: CoroutineContext = ioDispatchers, block: suspend CoroutineScope.() -> Unit) {
    // Each call builds its own scope, so cancelling it on completion affects only the one job
    // launched here.
    val coroutineScope = CoroutineScope(dispatcher)
    coroutineScope.launch {
        block()
    }.invokeOnCompletion {
        // A cancelled job cancels the whole scope it was launched in.
        if(it is CancellationException) {
            coroutineScope.cancel()
        }
    }
}
