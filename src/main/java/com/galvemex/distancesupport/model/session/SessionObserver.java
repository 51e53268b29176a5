package com.galvemex.distancesupport.model.session;

import com.galvemex.distancesupport.common.dto.GeneralStatus.GeneralState;

/**
 * The SessionObserver interface, to be implemented by those interested
 * in Session changes.
 */
public interface SessionObserver {
    /**
     * Initialize method for a Session.
     * Called by the Session upon registration, to initialize the
     * new observer with the current GeneralState.
     *
     * @param generalState Current GeneralState.
     * @return Returns true if initialization was successful, false otherwise.
     */
    boolean initializeSession(GeneralState generalState);

    /**
     * Change notification for a Session.
     * Called by the Session upon GeneralState changes, to notify
     * observers.
     *
     * @param generalState New GeneralState.
     * @param errorDescription An error description if any, null otherwise.
     */
    void didChangeSession(GeneralState generalState, String errorDescription);

    /**
     * Device Disconnect notification for a Session.
     * Called by the Session upon disconnect devices changes, to notify observers.
     */
    void didDisconnectDevice();
}
