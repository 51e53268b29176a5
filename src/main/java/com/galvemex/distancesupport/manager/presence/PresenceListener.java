package com.galvemex.distancesupport.manager.presence;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.PresenceRoomStatus;

/**
 * didChangeState reports status for the whole service. didChangeRoomState fires once per info
 * message, so it can be called many times.
 */
public interface PresenceListener {

    /**
     * Method called to pass the general status of the presence service.
     * @param status
     */
    void didChangeState(GeneralStatus status);

    /**
     * Method called for each info message received from the presence service.
     * @param roomState
     */
    void didChangeRoomState(PresenceRoomStatus roomState);
}
