package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callbacks for conference state changes.
 */
public interface ConferenceDelegate {

    /**
     * The possible conference states.
     */
    enum ConferenceState {
        /**
         * The Conference is stopped or idle.
         */
        STOPPED,
        /**
         * The Conference is about to start.
         */
        STARTING,
        /**
         * The Conference is started and active.
         */
        STARTED,
        /**
         * The Conference is about to stop.
         */
        STOPPING,
    }

    /**
     * Called for initialization.
     * @param state Initial conference state
     * @return must be true, false indicates an error during initialization
     */
    boolean initializeConferenceState(ConferenceState state);
    /**
     * Called with the state mapped from the model state and the error the model passes along, if
     * any.
     */
    void conferenceStateDidChange(ConferenceState state, IxsaRiaError error);
}
