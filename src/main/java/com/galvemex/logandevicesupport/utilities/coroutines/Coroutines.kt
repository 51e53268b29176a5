package com.galvemex.logandevicesupport.utilities.coroutines

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The dispatcher for device I/O and other blocking work.
 */
internal val ioDispatchers: CoroutineDispatcher = Dispatchers.IO

/**
 * Builds the coroutine scopes of the services and factories.
 */
internal object CoroutineScopeProvider {
    /**
     * A scope on [ioDispatchers] in which one failed child does not cancel the others.
     */
    fun provideSupervisorCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + ioDispatchers)
}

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
