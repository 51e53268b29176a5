/*
 * Receives room snapshots from Room. initializeRoomState gets the one built by Room.initialize,
 * and didChangeRoomState gets the one built by Room.notify together with the error.
 */
package com.galvemex.distancesupport.model.room;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.RoomType;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.HashMap;

public interface RoomObserver {

    /**
     * Room.initialize returns this result unchanged.
     */
    boolean initializeRoomState(GeneralStatus.GeneralState modelGeneralState, String roomAuthenticationToken, String id, RoomType roomType, Object payload, HashMap<String, String> info);

    void didChangeRoomState(GeneralStatus.GeneralState modelGeneralState, String roomAuthenticationToken, String id, RoomType roomType, Object payload, HashMap<String, String> info, IxsaRiaError error);
}
