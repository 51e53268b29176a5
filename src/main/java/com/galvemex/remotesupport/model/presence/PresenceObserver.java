/*
 * Observes presence: the initial state, token and rooms by id, answered with a boolean; then state
 * changes with token and error, room changes by id, and messages on a room, given only as the room
 * id and an error.
 */
package com.galvemex.remotesupport.model.presence;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.Map;

public interface PresenceObserver {
    boolean initializePresenceState(GeneralStatus.GeneralState state, String authenticationToken,
                                    Map<String, PresenceRoom> presenceRooms);

    void didChangePresenceState(GeneralStatus.GeneralState state, String authenticationToken, RemoteSupportError error);

    void didChangePresenceRoom(String roomId, PresenceRoom room, RemoteSupportError error);

    void messageOnRoomReceived(String roomId, RemoteSupportError error);
}
