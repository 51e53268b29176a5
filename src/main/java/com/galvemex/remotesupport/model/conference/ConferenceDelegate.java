/*
 * Receives the conference state: an initial GeneralState answered with a boolean, then each change
 * with the reason for stopping and an optional error.
 */
package com.galvemex.remotesupport.model.conference;

import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.remotesupport.common.dto.GeneralStatus.StoppedReason;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface ConferenceDelegate {
    boolean initializeConferenceState(GeneralState generalState);

    void conferenceStateDidChange(GeneralState generalState, StoppedReason stoppedReason, RemoteSupportError error);
}
