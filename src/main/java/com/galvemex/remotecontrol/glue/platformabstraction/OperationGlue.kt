/*
 * Adapts a remote-control Operation to the platform threading Operation, and execute forwards
 * straight to the wrapped operation.
 */
package com.galvemex.remotecontrol.glue.platformabstraction

class OperationGlue(val operation: com.galvemex.remotecontrol.Operation) : com.galvemex.mobilesdk.platformabstraction.threading.Operation {
    override fun execute() {
        operation.execute()
    }
}
