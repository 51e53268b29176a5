/*
 * Adapts a platform SequentialDispatchQueue to the remote-control interface. Single operations are
 * wrapped in OperationGlue and composites in GlueCompositeOperation before they are enqueued. The
 * AndWait variants call the platform's waiting methods.
 */
package com.galvemex.remotecontrol

import com.galvemex.remotecontrol.glue.platformabstraction.OperationGlue

class GlueSequentialDispatchQueue(private val queue: com.galvemex.platformabstraction.threading.SequentialDispatchQueue) : SequentialDispatchQueue {
    override fun enqueue(operation: Operation) {
        queue.enqueue(OperationGlue(operation))
    }

    override fun enqueueComposite(compositeOperation: CompositeOperation) {
        queue.enqueueComposite(GlueCompositeOperation(compositeOperation))
    }

    override fun enqueueAndWait(operation: Operation) {
        queue.enqueueAndWait(OperationGlue(operation))
    }

    override fun enqueueCompositeAndWait(compositeOperation: CompositeOperation) {
        queue.enqueueCompositeAndWait(GlueCompositeOperation(compositeOperation))
    }

    /**
     * Forwards shutdown; the wrapper holds no state of its own to release.
     */
    override fun shutdown() {
        queue.shutdown()
    }
}
