package com.galvemex.distancesupport.model.logger;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Bound through Logger.bindObserver. It gets the current state once on binding, then every change
 * with an error that may be null.
 */
public interface LoggerObserver {
    /**
     * this observer has to initialize the given state
     *
     * @param loggerState the current state from the didChangeLoggerState State Machine
     * @return true if it was fine, false otherwise
     */
    boolean initializeLoggerState(GeneralStatus.GeneralState loggerState);

    /**
     * this observer was notified about the loggerState change
     *
     * @param loggerState The loggerState for Updating
     * @param error    a null or the new error will be reported
     */
    void didChangeLoggerState(GeneralStatus.GeneralState loggerState, IxsaRiaError error);
}
