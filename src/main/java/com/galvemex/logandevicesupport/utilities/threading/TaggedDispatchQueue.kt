/*
 * Sends device read and write operations through a SequentialDispatchQueue, either straight
 * through or inside queued blocks that can cancel earlier work. Single operations are tracked per
 * ActionSide in a map, and composite operations are tracked in a list. Each preempting block first
 * drops entries that are done or cancelled, then records the new operation and runs it. A
 * composite read that is already tracked is cancelled instead of being run again. Writes never
 * cancel anything and start after a 10 ms suspension.
 */
package com.galvemex.logandevicesupport.utilities.threading

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeBasicReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeOperationDispatchActionFactory
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.Operation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation

import kotlinx.coroutines.delay

/**
 * Dispatches operations onto a [SequentialDispatchQueue], preempting earlier operations where requested.
 */
class TaggedDispatchQueue(private val queue: SequentialDispatchQueue) {
    // map action side to the operation
    private val operations = WriteHeavyMutableMap<ActionSide, Operation>()
    /**
     * Composite operations still in progress, in the order they were posted.
     */
    private val compositeOperations = WriteHeavyMutableList<CompositeOperation>()

    fun postRead(operation: ReadOperation<*>) = queue.enqueue(operation)
    fun postWrite(operation: WriteOperation) {
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Posting write operation to dispatch queue - ${operation.requests}".toPublic()
        )
        queue.enqueue(operation)
    }
    fun postComposite(operation: CompositeOperation) = queue.enqueueComposite(operation)

    /**
     * All steps run when the queue runs this block, not when the method is called, so preemption
     * follows queue order.
     */
    fun postReadAfterPreempting(tag: ActionSide, operation: ReadOperation<*>) = queue.enqueueComposite {
        // The lambda parameter shadows the outer operation, so this tests each map entry. A null
        // entry counts as not finished and is kept.
        operations.removeIf { (_, operation) ->
            operation?.isDone ?: false || operation?.isCancelled?: false }
        val pendingOperation = operations.get(tag)
        // A pending write on the same side is not cancelled here. It is only replaced in the map
        // at the next step.
        if (pendingOperation?.isDone?.not() == true && pendingOperation.isCancelled.not()) {
            if (pendingOperation is ReadOperation<*>) {
                // only a still pending read of the same side is cancelled
                pendingOperation.cancel()
            }
        }
        // Overwrites the side's entry, so a later preempting post sees this read as the pending
        // one.
        operations.put(tag, operation)
        operation.execute()
    }

    /**
     * Writes skip the cancel check, so a pending read on the same side keeps running and is only
     * dropped from the map.
     */
    fun postWriteAfterPreempting(tag: ActionSide, operation: WriteOperation) = queue.enqueueComposite {
        operations.removeIf { (_, operation) ->
            operation?.isDone ?: false || operation?.isCancelled ?: false}
        operations.put(tag, operation)
        // The delay suspends the block, not the thread, before the write starts.
        delay(10L)
        operation.execute()
    }

    fun postCompositeReadAfterPreempting(operation: CompositeReadOperation<*>) = queue.enqueueComposite {
        deviceIoInstance.privacyLogger.debug(
            TAG,
            ("Posting read operation to dispatch queue \n samFeature: " + operation.samFeature +
                " \n samReadObjectRequests: " + operation.samReadObjectRequests).toPublic()
        )
        compositeOperations.removeIf { it.isDone || it.isCancelled }
        // Only the head is compared, using equals. With a list of A and B, posting B again adds a
        // second B and runs it, while posting A cancels A.
        if (compositeOperations.firstOrNull() == operation) {
            // the same operation is already at the head of the list, so it gets cancelled
            operation.cancel()
            compositeOperations.remove(operation)
        } else {
            compositeOperations.add(operation)
            // The factory returns an action, which is invoked here at once.
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }

    fun postCompositeBulkReadAfterPreempting(operation: CompositeBasicReadOperation) = queue.enqueueComposite {
        compositeOperations.removeIf { it.isDone || it.isCancelled }
        // Unlike the single read check, this searches every position. Posting an operation already
        // anywhere in the list cancels it and removes it.
        val containsOperation = (0 until compositeOperations.size()).any { compositeOperations.get(it) == operation }
        if (containsOperation) {
            operation.cancel()
            deviceIoInstance.privacyLogger.debug(TAG, "Operation cancelled".toPublic())
            compositeOperations.remove(operation)
        } else {
            deviceIoInstance.privacyLogger.debug(TAG,"Sending the operation on SequentialDispatchQueue".toPublic())
            compositeOperations.add(operation)
            CompositeOperationDispatchActionFactory.create(operation)()
        }
    }

    fun postCompositeWriteAfterPreempting(operation: CompositeWriteOperation) = queue.enqueueComposite {
        deviceIoInstance.privacyLogger.debug(
            TAG,
            "Posting write operation to dispatch queue - ${operation.samWriteObjectRequests}".toPublic()
        )
        compositeOperations.removeIf { it.isDone || it.isCancelled }
        // Appended without any duplicate check, so posting the same write twice tracks and runs it
        // twice.
        compositeOperations.add(operation)
        delay(10L)
        CompositeOperationDispatchActionFactory.create(operation)()
    }

    /**
     * Overload for multi-write operations: the same steps without logging.
     */
    fun postCompositeWriteAfterPreempting(operation: CompositeMultiWriteOperation) = queue.enqueueComposite {
        compositeOperations.removeIf { it.isDone || it.isCancelled }
        compositeOperations.add(operation)
        delay(10L)
        CompositeOperationDispatchActionFactory.create(operation)()
    }
}
