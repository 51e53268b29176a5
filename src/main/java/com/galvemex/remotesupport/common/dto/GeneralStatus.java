/*
 * Immutable pair of a lifecycle state and a RemoteSupportError, both set only in the constructor
 * and shown by toString.
 */
package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

public class GeneralStatus {

    private final GeneralState state;
    private final RemoteSupportError error;

    public enum GeneralState {
        STARTING, STARTED, VERIFY_PIN_CODE, STOPPING, STOPPED
    }

    /**
     * This value is not stored in this class; ConferenceListener.didChangeState receives it as a
     * separate argument next to a GeneralStatus.
     */
    public enum StoppedReason {
        INVALID, LOCALHANGUP, REMOTEHANGUP
    }


    public GeneralStatus(GeneralState state, RemoteSupportError error) {
        this.state = state;
        this.error = error;
    }

    public GeneralState getState() {
        return state;
    }

    public RemoteSupportError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "GeneralStatus{" +
                "state=" + state +
                ", error=" + error +
                '}';
    }
}
