/*
 * Callback contract for session listeners: the initial state on register, state changes, and
 * device disconnects.
 */
package com.galvemex.distancesupport.model;

public interface SessionObserver {
    enum State {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING
    };

    boolean initializeSession(State state);
    void didChangeSession(State state, String serialNumber);
    void didDisconnectDevice();
}
