package com.galvemex.distancesupport.manager.fitting;

import com.galvemex.distancesupport.common.dto.FittingStatus;

/**
 * Listener for state changes of the fitting client.
 */

public interface FittingClientListener {

    /**
     * Called when the client fitting status changes
     *
     * @param fittingStatus This is client fitting Status 
     */
    void didChangeState(FittingStatus fittingStatus);
}
