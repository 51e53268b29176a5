package com.galvemex.distancesupport.common.dto;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Reports the state of one fitting entity, reusing the general start/stop states. The constructor
 * checks nothing, so any argument may be null.
 */
public class FittingStatus {
    /**
     * Which end of the fitting session the reported state refers to.
     */
    public enum FittingEntity {
        CLIENT_TRANSPORT,                      /**< FittingEntity transport disconnected or reconnected from client side */
        SERVER_TRANSPORT,                      /**< FittingEntity transport disconnected or reconnected from server side */
        SERVER_LOOP                            /**< It can be started or stopped from server or local */
    }

    private FittingEntity  fittingEntity;
    private GeneralStatus.GeneralState fittingEntityState;
    private IxsaRiaError  error;

    public FittingStatus(FittingEntity fittingEntity, GeneralStatus.GeneralState fittingEntityState, IxsaRiaError error) {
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

    public IxsaRiaError getError() {
        return error;
    }
}
