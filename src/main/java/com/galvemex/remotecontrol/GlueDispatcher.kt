/*
 * Forwards each remote-control dispatch call to a platform Dispatcher. Single operations are
 * wrapped in OperationGlue and composites in GlueCompositeOperation. The four methods differ only
 * in whether they use the platform's waiting variant.
 */
package com.galvemex.remotecontrol

import com.galvemex.remotecontrol.glue.platformabstraction.OperationGlue

/**
 * Creates its own platform Dispatcher unless one is passed in.
 */
class GlueDispatcher(val dispatcher: com.galvemex.platformabstraction.threading.Dispatcher = com.galvemex.platformabstraction.threading.Dispatcher()) : Dispatcher {
    override fun dispatch(operation: Operation) {
        dispatcher.dispatch(OperationGlue(operation))
    }

    override fun dispatchComposite(compositeOperation: CompositeOperation) {
        dispatcher.dispatchComposite(GlueCompositeOperation(compositeOperation))
    }

    override fun dispatchAndWait(operation: Operation) {
        dispatcher.dispatchAndWait(OperationGlue(operation))
    }

    override fun dispatchCompositeAndWait(compositeOperation: CompositeOperation) {
        dispatcher.dispatchCompositeAndWait(GlueCompositeOperation(compositeOperation))
    }
}
