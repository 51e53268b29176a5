package com.galvemex.mobilesdk.platformabstraction.threading;

/**
 * Allows to dispatch a single operation.
 */
public interface Operation {
    /**
     * Runs on a pool thread or the queue's worker, per the caller.
     */
    void execute();
}
