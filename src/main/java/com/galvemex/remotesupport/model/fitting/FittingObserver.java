/*
 * Gets the initial fitting state, answered with a boolean, then each change with an optional
 * error; Session implements it.
 */
package com.galvemex.remotesupport.model.fitting;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.common.error.RemoteSupportError;

public interface FittingObserver {
    boolean initializeFittingState(GeneralStatus.GeneralState generalState);

    void didChangeFittingState(GeneralStatus.GeneralState generalState, RemoteSupportError error);
}
