/*
 * Receives a fitting component's state: an initial state whose boolean result tells whether it was
 * accepted, then changes with an optional error.
 */
package com.galvemex.distancesupport.model.fitting;

import com.galvemex.distancesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface FittingObserver {
    boolean initializeFittingState(GeneralStatus.GeneralState state);

    void didChangeFittingState(GeneralStatus.GeneralState generalState, IxsaRiaError error);
}
