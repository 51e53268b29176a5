package com.galvemex.distancesupport.common.dto;

/**
 * Snapshot of one device's connection state. The constructor checks nothing. With a null error,
 * toString prints error='null'.
 */
public class ConnectionStatus {
    public enum State {
        DISCONNECTED,                       /**< The connection is not established */
        CONNECTING,                         /**< The network connection is being established */
        CONNECTED,                          /**< The network connection is established */
        DISCONNECTING                       /**< The network connection is being disconnected */
    }

    private int deviceHandle;
    private State state;
    private String error;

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
        return "ConnectionStatus{" +
                "deviceHandle=" + deviceHandle +
                ", state=" + state +
                ", error='" + error + '\'' +
                '}';
    }
}
