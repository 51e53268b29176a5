package com.galvemex.remotecontrol

class GlueSequentialDispatchQueueFactory : SequentialDispatchQueueFactory {
    /**
     * Each call creates a new platform queue; the name passes through unchanged.
     */
    override fun create(name: String): SequentialDispatchQueue {
        return GlueSequentialDispatchQueue(com.galvemex.platformabstraction.threading.SequentialDispatchQueue(name))
    }
}
