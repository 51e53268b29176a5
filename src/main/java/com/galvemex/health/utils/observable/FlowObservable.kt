/*
 * Ties the lifetime of one flow collection to observer registration, writing each emission into
 * the inherited value.
 */
package com.galvemex.health.utils.observable

import android.os.Handler
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * An observable that takes each value of [flow], on the handler's thread, while it has observers.
 */
class FlowObservable<T>(
    intializeValue: T,
    handler: Handler,
    private val flow: Flow<T>,
) : Observable<T>(intializeValue, handler) {

    /**
     * The scope runs on the handler's looper, so every write to value happens on that handler's
     * thread.
     */
    private val scope = CoroutineScope(handler.asCoroutineDispatcher())
    private var collectJob: Job? = null

    override fun onRegister(observer: (T) -> Unit, notifyOnRegistration: Boolean) {
        // Only one collection runs, however many observers register; later registrations reuse the
        // running job.
        if (collectJob == null) {
            collectJob = scope.launch { flow.collect { value = it } }
        }
    }

    override fun onUnregister(observer: UUID) {
        // Cancels only once no observers remain. It also clears the job, so the next registration
        // starts a fresh collection of the flow.
        if (observers.isEmpty()) {
            collectJob?.cancel()
            collectJob = null
        }
    }
}
