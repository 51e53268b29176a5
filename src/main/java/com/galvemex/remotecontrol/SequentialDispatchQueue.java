package com.galvemex.remotecontrol;

/**
 * Runs operations one after the other on its own thread.
 */
public interface SequentialDispatchQueue {
    void enqueue(Operation operation);

    void enqueueComposite(CompositeOperation compositeOperation);

    void enqueueAndWait(Operation operation);

    void enqueueCompositeAndWait(CompositeOperation compositeOperation);

    void shutdown();
}
