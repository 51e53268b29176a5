package com.galvemex.distancesupport.manager.ds.fitting;

import com.galvemex.distancesupport.common.dto.FittingStatus;

/**
 * Interface for the change of the transport state of the fitting.
 *
 */
public interface FittingTransportListener {
    /**
     * Gives information, that the state of the fitting has changed.
     * @param fittingStatus The change state.
     */
    void didChangeState(FittingStatus fittingStatus);
}
