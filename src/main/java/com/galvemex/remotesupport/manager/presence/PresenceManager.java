/*
 * Starts presence with parameters and an authentication token, stops it, enters and leaves rooms
 * by id, and sends connection info into a room.
 */
package com.galvemex.remotesupport.manager.presence;

import com.galvemex.remotesupport.common.dto.ConnectionInfo;

import java.util.Map;

public interface PresenceManager {
    void addListener(PresenceListener listener);

    void start(Map<String, Object> parameters, String authenticationToken);

    void stop();

    void enterRoom(String roomId);

    void leaveRoom(String roomId);

    void sendConnectionInfo(ConnectionInfo connectionInfo, String roomId);
}
