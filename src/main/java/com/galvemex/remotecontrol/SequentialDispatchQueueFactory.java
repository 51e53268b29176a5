package com.galvemex.remotecontrol;

/**
 * Creates a new SequentialDispatchQueue object.
 *
 */
public interface SequentialDispatchQueueFactory {

    /**
     * Each call creates a queue; the name is its only input.
     */
    SequentialDispatchQueue create(String name);
}
