/*
 * Adapts a remote-control CompositeOperation to the platform threading interface by forwarding its
 * operation list and its completion callback.
 */
package com.galvemex.remotecontrol

import com.galvemex.remotecontrol.glue.platformabstraction.OperationGlue

class GlueCompositeOperation(val operation: CompositeOperation) : com.galvemex.mobilesdk.platformabstraction.threading.CompositeOperation {
    /**
     * Builds a new list of fresh OperationGlue wrappers on every call.
     */
    override fun getOperations(): java.util.ArrayList<com.galvemex.mobilesdk.platformabstraction.threading.Operation> =
        java.util.ArrayList(operation.operations.map({ operation -> OperationGlue(operation) }))

    override fun onComplete() {
        operation.onComplete()
    }
}
