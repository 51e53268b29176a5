/*
 * Receives presence changes: the general state of the presence service and the status of a room.
 */
package com.galvemex.remotesupport.manager.presence;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.dto.PresenceRoomStatus;

public interface PresenceListener {
    void didChangeState(GeneralStatus status);

    void didChangeRoomState(PresenceRoomStatus roomStatus);
}
