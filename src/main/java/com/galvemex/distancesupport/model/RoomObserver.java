/*
 * Callbacks through which Room passes its state, token, room id, payload and info: a snapshot via
 * initializeRoomState and each later change, with an optional error, via didChangeRoomState.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.HashMap;

public interface RoomObserver {
    boolean initializeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info);
    void didChangeRoomState(RoomState roomState, String authenticationToken, String roomId, Object payload, HashMap<String, String> info, IxsaRiaError error);

    enum RoomState {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING
    }
}
