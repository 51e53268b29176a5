/*
 * Pairs a lifecycle state with an error, both fixed at construction and exposed only through
 * getters. GeneralState runs through starting, started, stopping and stopped, and FittingStatus
 * reuses it to describe its own entities.
 */
package com.galvemex.distancesupport.common.dto;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class GeneralStatus {
    public enum GeneralState {
        STARTING,                           /**< Entity is starting */
        STARTED,                            /**< Entity is started */
        STOPPING,                           /**< Entity is stopping */
        STOPPED                             /**< Entity is stopped */
    }

    private GeneralState  state;
    private IxsaRiaError error;

    /**
     * The error is stored as given, with no check for null.
     */
    public GeneralStatus(GeneralState state, IxsaRiaError error) {
        this.state = state;
        this.error = error;
    }

    public GeneralState getState() {
        return state;
    }

    public IxsaRiaError getError() {
        return error;
    }
}
