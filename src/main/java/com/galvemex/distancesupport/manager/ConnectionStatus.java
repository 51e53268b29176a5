package com.galvemex.distancesupport.manager;

public class ConnectionStatus {

    /**
     * Enumeration for connection state.
     */
    public enum State {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    @Override
    public String toString() {
        // Wraps the error in quotes even when it is null, printing error='null'.
        return "ConnectionStatus{" +
                "deviceHandle=" + deviceHandle +
                ", state=" + state +
                ", error='" + error + '\'' +
                '}';
    }

    private int deviceHandle;
    private State state;
    private String error;

    /**
     * Unlike the other status classes, the error here is a plain String, not a IxsaRiaError; all
     * three values are stored unchecked.
     */
    public ConnectionStatus(int deviceHandle, State state, String error) {
        this.deviceHandle = deviceHandle;
        this.state = state;
        this.error = error;
    }

    /**
     * This is a device handle for the paired device that triggered the status update.
     */
    public int getDeviceHandle() {
        return deviceHandle;
    }

    /**
     * This is a device status description.
     */
    public State getState() {
        return state;
    }

    /**
     * This is a connection error.
     */
    public String getError() {
        return error;
    }
}
