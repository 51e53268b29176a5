/*
 * Implements the remote-control Dispatcher on top of the platform threading Dispatcher, which it
 * creates itself unless one is passed in. Each method wraps its operation in OperationGlue or
 * CompositeOperationGlue and hands it to the matching platform method. A new wrapper is made on
 * every call.
 */
package com.galvemex.remotecontrol.glue.remotecontrol

import com.galvemex.remotecontrol.CompositeOperation
import com.galvemex.remotecontrol.Dispatcher
import com.galvemex.remotecontrol.Operation
import com.galvemex.remotecontrol.glue.platformabstraction.CompositeOperationGlue
import com.galvemex.remotecontrol.glue.platformabstraction.OperationGlue

class DispatcherGlue(
    val dispatcher: com.galvemex.platformabstraction.threading.Dispatcher = com.galvemex.platformabstraction.threading.Dispatcher()
) : Dispatcher {
    override fun dispatch(operation: Operation) {
        dispatcher.dispatch(OperationGlue(operation))
    }

    override fun dispatchComposite(compositeOperation: CompositeOperation) {
        dispatcher.dispatchComposite(CompositeOperationGlue(compositeOperation))
    }

    /**
     * The AndWait variants return only when the platform dispatcher's matching call returns, so
     * any blocking comes from that platform call.
     */
    override fun dispatchAndWait(operation: Operation) {
        dispatcher.dispatchAndWait(OperationGlue(operation))
    }

    override fun dispatchCompositeAndWait(compositeOperation: CompositeOperation) {
        dispatcher.dispatchCompositeAndWait(CompositeOperationGlue(compositeOperation))
    }
}
