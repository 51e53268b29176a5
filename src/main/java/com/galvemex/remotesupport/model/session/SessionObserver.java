/*
 * Session adds it only when initializeSession returns true, then reports state changes and, while
 * STARTED, disconnects.
 */
package com.galvemex.remotesupport.model.session;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

public interface SessionObserver {
    boolean initializeSession(GeneralState generalState);

    void didChangeSession(GeneralState generalState, String errorDescription);

    void didDisconnectDevice();
}
