package com.galvemex.mobileapps.deviceabstractionsdk;

import java.util.Date;

/**
 * Data logging read from a device by the native SDK.
 */
public abstract class SDKDataLogging {
    public abstract boolean isEnabled();

    public abstract Date getLastLoggingResetTime();

    public abstract int getSecondsOfOperationSinceLastLoggingReset();

    public abstract int getPermilleInProgramSinceLastLoggingReset(SDKProgram program);
}
