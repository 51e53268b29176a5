/*
 * Receives connection status changes and incoming data, each piece of data tagged with its device
 * handle.
 */
package com.galvemex.remotesupport.manager.connection;

import com.galvemex.remotesupport.common.dto.ConnectionStatus;

public interface ConnectionManagerListener {
    void didChangeConnectionStatus(ConnectionStatus connectionStatus);

    void didReceiveConnectionData(int deviceHandle, byte[] data);
}
