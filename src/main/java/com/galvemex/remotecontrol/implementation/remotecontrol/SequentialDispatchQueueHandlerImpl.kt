/*
 * Creates named sequential dispatch queues wrapped for the glue layer. It also hands out one
 * shared queue named "Core", built on first request.
 */
package com.galvemex.remotecontrol.implementation.remotecontrol

import com.galvemex.platformabstraction.threading.SequentialDispatchQueue
import com.galvemex.remotecontrol.SequentialDispatchQueueHandler
import com.galvemex.remotecontrol.GlueSequentialDispatchQueue

class SequentialDispatchQueueHandlerImpl : SequentialDispatchQueueHandler {

    override fun create(name: String): GlueSequentialDispatchQueue {
        return GlueSequentialDispatchQueue(SequentialDispatchQueue(name))
    }

    /**
     * Lazy initialisation makes the core queue a single instance per handler, whereas create()
     * builds a new queue on every call.
     */
    private val coreQueueInstance by lazy {
        create("Core")
    }

    override fun getCoreQueue(): GlueSequentialDispatchQueue {
        return coreQueueInstance
    }
}
