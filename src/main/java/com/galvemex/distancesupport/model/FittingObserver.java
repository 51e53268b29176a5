/*
 * Callback contract for start/stop state: initializeFittingState sets a starting state and returns
 * whether it is accepted, and didChangeFittingState reports later changes with an optional error.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface FittingObserver {

    enum FittingState {
        STOPPED,
        STARTING,
        STARTED,
        STOPPING
    }

    boolean initializeFittingState(FittingState fittingState);

    void didChangeFittingState(FittingState fittingState, IxsaRiaError error);
}
