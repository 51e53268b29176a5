/*
 * Runs operations and composite operations one at a time on a single IO-backed lane that every
 * queue instance shares. Work can be queued without waiting, after a debounced delay, or with the
 * caller blocked until it finishes. Each instance owns a scope, and shutdown() cancels the jobs in
 * it.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperationDispatchActionFactory
import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SequentialDispatchQueue(name: String) {
    /**
     * Because this dispatcher sits in the companion, tasks from different queues wait on each
     * other, while a task suspended in delay() frees the lane for others.
     */
    companion object {
        // Shared across ALL instances - runs at most one task at a time
        private val sharedSerialDispatcher = Dispatchers.IO.limitedParallelism(1)
    }

    private val backgroundScope = CoroutineScope(Dispatchers.Default + Job())    // Owns the launched jobs so shutdown() can cancel them

    // Serial dispatcher shared by all queues
    private val backgroundSerialQueue = sharedSerialDispatcher

    private var normalJob: Job? = null   // pending delayed operation
    private var compositeJob: Job? = null // pending delayed composite operation

    // ---------- NORMAL OPERATIONS ----------
    fun enqueue(operation: Operation) {
        if (operation.isCancelled) return // skip cancelled operations
        backgroundScope.launch( backgroundSerialQueue) {
            operation.execute()
        }
    }

    fun enqueueWithDelay(delay: Long, operation: Operation) {
        // Only the latest delayed call survives: calls at 0 ms and 100 ms with delay 500 run just
        // the second, at about 600 ms.
        normalJob?.cancel() // debounce-style trailing execution
        normalJob = backgroundScope.launch(backgroundSerialQueue) {
            delay(delay)
            operation.execute()
        }
    }

    fun enqueueAndWait(operation: Operation) {
        // Blocks the calling thread until execute() returns, so calling this from a task already
        // on the lane would wait on the lane it holds.
        runBlocking {
            if (operation.isCancelled) return@runBlocking // skip cancelled operations
            withContext(backgroundSerialQueue) {
                operation.execute()
            }
        }
    }

    // ---------- COMPOSITE OPERATIONS ----------
    fun enqueueComposite(operation: CompositeOperation) {
        // The action is built on the caller's thread before launching; only running it happens on
        // the lane.
        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)
        backgroundScope.launch(backgroundSerialQueue) {
            dispatchAction()
        }
    }
    fun enqueueComposite(dispatchAction: suspend () -> Unit ) {
        backgroundScope.launch(backgroundSerialQueue) {
            dispatchAction()
        }
    }

    fun enqueueCompositeWithDelay(delay: Long, operation: CompositeOperation) {
        compositeJob?.cancel() // cancel previous flow if still waiting
        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)

        // Tracked apart from normalJob, so a delayed composite never cancels a delayed normal
        // operation.
        compositeJob = backgroundScope.launch(backgroundSerialQueue) {
            delay(delay)
            dispatchAction()
        }
    }

    fun enqueueCompositeAndWait(operation: CompositeOperation) = runBlocking {
        if (operation.isCancelled) return@runBlocking // skip cancelled operations
        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)
        withContext(backgroundSerialQueue) {
            dispatchAction()
        }
    }

    // ---------- Shutdown ----------
    fun shutdown() {
        // Launching calls made after this never run their work, but the blocking variants still
        // do.
        backgroundScope.cancel()
    }
}
