/*
 * Wraps a remote-control CompositeOperation so the platform threading layer can run it. It exposes
 * the wrapped operation's steps and completion callback in the platform's types.
 */
package com.galvemex.remotecontrol.glue.platformabstraction

import com.galvemex.mobilesdk.platformabstraction.threading.CompositeOperation
import com.galvemex.mobilesdk.platformabstraction.threading.Operation

class CompositeOperationGlue(val operation: com.galvemex.remotecontrol.CompositeOperation) : CompositeOperation {
    override fun getOperations(): ArrayList<Operation> {
        // Each call builds a new list of fresh OperationGlue wrappers, kept in the same order as
        // operation.operations.
        return ArrayList(operation.operations.map { OperationGlue(it) })
    }

    override fun onComplete() {
        operation.onComplete()
    }
}
