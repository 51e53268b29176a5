/*
 * Receives each change of the fitting client's status.
 */
package com.galvemex.remotesupport.manager.fitting;

import com.galvemex.remotesupport.common.dto.FittingStatus;

public interface FittingClientListener {
    void didChangeState(FittingStatus fittingStatus);
}
