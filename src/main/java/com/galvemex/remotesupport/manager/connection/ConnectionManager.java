package com.galvemex.remotesupport.manager.connection;

/**
 * Connects to hearing devices by handle and carries their data. Results come back through the
 * listener.
 */
public interface ConnectionManager {
    void addListener(ConnectionManagerListener listener);

    void connect(int deviceHandle, String serializedPairedDeviceHandle);

    void disconnect(int deviceHandle);

    void send(int deviceHandle, byte[] data);

    void rebootHd(int deviceHandle);
}
