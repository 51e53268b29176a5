/*
 * Turns a composite operation into a suspend action that runs all of its operations concurrently
 * on Dispatchers.Default, waits for them to finish and then calls onComplete.
 */
package com.galvemex.logandevicesupport.utilities.threading.compositeOperations

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class CompositeOperationDispatchActionFactory {
    companion object {
        fun create(operation: CompositeOperation): suspend () -> Unit = {
            coroutineScope {
                val asyncTasks: List<Deferred<Unit>> = operation.operations.map { composedOperation ->
                    async(Dispatchers.Default) {
                        composedOperation.execute()
                    }
                }
                // If any execute call throws, awaitAll rethrows it, the scope cancels the others
                // and onComplete is not called.
                asyncTasks.awaitAll()

                operation.onComplete()
            }
        }
    }
}
