/*
 * Immutable snapshot of one device handle's connection state and an error string, all set once in
 * the constructor.
 */
package com.galvemex.remotesupport.common.dto;

public class ConnectionStatus {

    private final int deviceHandle;
    private final State state;
    private final String error;

    /**
     * Connection phases, including the transitional CONNECTING and DISCONNECTING states.
     */
    public enum State {
        DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING
    }

    public ConnectionStatus(int deviceHandle, State state, String error) {
        this.deviceHandle = deviceHandle;
        this.state = state;
        this.error = error;
    }

    public int getDeviceHandle() {
        return deviceHandle;
    }

    public State getState() {
        return state;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        // The error is printed inside quotes, so a null error appears as 'null'.
        return "ConnectionStatus{" +
                "deviceHandle=" + deviceHandle +
                ", state=" + state +
                ", error='" + error + '\'' +
                '}';
    }
}
