/*
 * Observes one room's state: the initial state, token, room id, payload and info strings answered
 * with a boolean, then each change with the same values plus an optional error.
 */
package com.galvemex.remotesupport.model.room;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

import java.util.HashMap;

public interface RoomObserver {
    boolean initializeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId,
                                Object payload, HashMap<String, String> info);

    void didChangeRoomState(GeneralStatus.GeneralState generalState, String authenticationToken, String roomId,
                            Object payload, HashMap<String, String> info, RemoteSupportError error);
}
