package com.galvemex.distancesupport.manager;

/**
 * This is the interface of connection manager listener, that is notified about connection state updates
 * or received data.
 */
public interface ConnectionManagerListener {

    /**
     * This is called when connection information is received from the remote device.
     *
     * @param deviceHandle parameter is the connection device handle, that is used for all interactions with this device.
     * @param data         parameter contains the data received from the remote device.
     */
    public void didReceiveConnectionData(int deviceHandle, byte[] data);

    /**
     * This is called when the bluetooth connection status has changed.
     *
     * @param status parameter is description of the new state of the connection.
     */
    public void didChangeConnectionStatus(ConnectionStatus status);

}
