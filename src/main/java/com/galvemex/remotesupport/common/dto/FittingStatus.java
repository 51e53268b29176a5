/*
 * Immutable report of one fitting entity's state, pairing the entity with a GeneralStatus
 * lifecycle state and a RemoteSupportError, all fixed by the constructor.
 */
package com.galvemex.remotesupport.common.dto;

import com.galvemex.remotesupport.common.error.RemoteSupportError;

public class FittingStatus {

    private final FittingEntity fittingEntity;
    /**
     * Reuses GeneralStatus.GeneralState rather than a separate enum, so entity states share the
     * STARTING through STOPPED values.
     */
    private final GeneralStatus.GeneralState fittingEntityState;
    private final RemoteSupportError error;

    public enum FittingEntity {
        CLIENT_TRANSPORT, SERVER_TRANSPORT, SERVER_LOOP
    }

    public FittingStatus(FittingEntity fittingEntity, GeneralStatus.GeneralState fittingEntityState, RemoteSupportError error) {
        this.fittingEntity = fittingEntity;
        this.fittingEntityState = fittingEntityState;
        this.error = error;
    }

    public FittingEntity getFittingEntity() {
        return fittingEntity;
    }

    public GeneralStatus.GeneralState getFittingEntityState() {
        return fittingEntityState;
    }

    public RemoteSupportError getError() {
        return error;
    }
}
