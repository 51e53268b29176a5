/*
 * Offers a plain and an AndWait form for both single Operations and CompositeOperations, four
 * entry points in all.
 */
package com.galvemex.remotecontrol;

/**
 * Runs operations on background threads.
 */
public interface Dispatcher {
    void dispatch(Operation operation);

    void dispatchComposite(CompositeOperation compositeOperation);

    void dispatchAndWait(Operation operation);

    void dispatchCompositeAndWait(CompositeOperation compositeOperation);
}
