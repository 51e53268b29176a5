/*
 * Creates a new named platform SequentialDispatchQueue on each create call and returns it wrapped
 * in GlueSequentialDispatchQueue.
 */
package com.galvemex.remotecontrol

class GlueSequentialDispatchQueueFactory : com.galvemex.mobileapps.platformabstraction.SequentialDispatchQueueFactory(), SequentialDispatchQueueFactory {
    override fun create(name: String): SequentialDispatchQueue {
        return GlueSequentialDispatchQueue(com.galvemex.platformabstraction.threading.SequentialDispatchQueue(name))
    }
}
