/*
 * Callback contract reporting connection status changes and the bytes received on a numbered
 * connection.
 */
package com.galvemex.distancesupport.manager.connection;

import com.galvemex.distancesupport.common.dto.ConnectionStatus;

public interface ConnectionManagerListener {
    void didChangeConnectionStatus(ConnectionStatus connectionStatus);

    void didReceiveConnectionData(int connectionID, byte[] data);
}
