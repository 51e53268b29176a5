/*
 * Runs operations one at a time, in the order submitted, on the Default dispatcher. Each submit
 * wraps the work in a lazily started coroutine and queues it on an unlimited channel. A single
 * consumer coroutine joins each queued job in turn, which starts it and waits for it to finish
 * before taking the next. cancel closes the channel and cancels the scope, which stops the
 * consumer and any queued work.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperationDispatchActionFactory
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class JobQueue {

    private val scope = CoroutineScope(Dispatchers.Default + Job())
    private val queue = Channel<Job>(Channel.UNLIMITED)

    init {
        scope.launch {
            for (job in queue) {
                job.join()
            }
        }
    }

    fun submit(operation: Operation) {

        val job = scope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
            operation.execute()
        }

        // On an unlimited channel trySend fails only once the queue is cancelled, and then the job
        // is never started.
        queue.trySend(job)
    }

    fun submitComposite(operation: CompositeOperation) {

        val dispatchAction = CompositeOperationDispatchActionFactory.create(operation)

        val job = scope.launch(Dispatchers.Default, CoroutineStart.LAZY) {
            dispatchAction()
        }

        queue.trySend(job)
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
    }
}
