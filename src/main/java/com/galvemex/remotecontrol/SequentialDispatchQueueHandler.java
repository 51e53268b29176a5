package com.galvemex.remotecontrol;

/**
 * Creates sequential queues and holds the one the core runs on.
 */
public interface SequentialDispatchQueueHandler {
    SequentialDispatchQueue create(String name);

    SequentialDispatchQueue getCoreQueue();
}
