package com.galvemex.remotecontrol;

/**
 * Called once when an asynchronous call has completed, or when a later call replaced it.
 */
public interface PreemptiveCallCompletedCallback {
    void completed();

    void preempted();
}
