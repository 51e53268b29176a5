/*
 * Adapts one SDKDataLogging to the RemoteControl.DataLogging interface and passes every call
 * straight through. Program shares are looked up with the SDK program held inside the given
 * ProgramImpl.
 */
package com.galvemex.mobilesdk.chiavenna.internal;

import com.galvemex.mobileapps.deviceabstractionsdk.SDKDataLogging;
import com.galvemex.mobilesdk.chiavenna.RemoteControl;

import java.util.Date;

/**
 * The data logging of one device, read through the SDK.
 */
class DataLoggingImpl implements RemoteControl.DataLogging {
    private final SDKDataLogging dataLogging;

    DataLoggingImpl(SDKDataLogging dataLogging) {
        this.dataLogging = dataLogging;
    }

    @Override public boolean isEnabled() { return dataLogging.isEnabled(); }

    @Override public Date getLastLoggingResetTime() { return dataLogging.getLastLoggingResetTime(); }

    @Override public int getSecondsOfOperationSinceLastLoggingReset() {
        return dataLogging.getSecondsOfOperationSinceLastLoggingReset();
    }

    /**
     * The program must be a ProgramImpl; any other RemoteControl.Program fails the cast with
     * ClassCastException before the SDK is asked.
     */
    @Override public int getPermilleInProgramSinceLastLoggingReset(RemoteControl.Program program) {
        return dataLogging.getPermilleInProgramSinceLastLoggingReset(((ProgramImpl) program).program);
    }
}
