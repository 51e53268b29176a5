package com.galvemex.distancesupport.manager;

/**
 * This is the interface of the connection manager.
 */
public interface ConnectionManager {

    /**
     * Adds a new listener for the status of the connection manager.
     *
     * @param listener is a new ConnectionManagerListener.
     */
    public void addListener(ConnectionManagerListener listener);

    /**
     * Connects to a discovered device.
     *
     * @param deviceHandle is a connection device handle, that is used for all interactions with this device.
     * @param serializedPairedDeviceHandle is the serialized paired device handle of the device.
     */
    public void connect(int deviceHandle, String serializedPairedDeviceHandle);

    /**
     * Disconnects from a discovered device.
     *
     * @param deviceHandle is the connection device handle, that is used for all interactions with this device.
     */
    public void disconnect(int deviceHandle);

    /**
     * Sends data to a connected device.
     *
     * @param deviceHandle is the connection device handle, that is used for all interactions with this device.
     * @param data         is the data to be send.
     */
    public void send(int deviceHandle, byte[] data);


    /**
     * Reboots the hearing device
     */
    public void rebootHd(int deviceHandle);
}
