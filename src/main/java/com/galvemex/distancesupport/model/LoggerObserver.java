/*
 * Receives Logger's state as LoggerState; initializeLoggerState returns acceptance, and
 * didChangeLoggerState also carries an error.
 */
package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface LoggerObserver {
    enum LoggerState {
        STOPPED, STARTING, STARTED, STOPPING
    }

    void didChangeLoggerState(LoggerState s, IxsaRiaError error);

    boolean initializeLoggerState(LoggerState state);
}
