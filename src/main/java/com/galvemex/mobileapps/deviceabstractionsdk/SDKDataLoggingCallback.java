package com.galvemex.mobileapps.deviceabstractionsdk;

/**
 * Receives the data logging that SDKRemoteControl.readDataLogging asked for.
 */
public abstract class SDKDataLoggingCallback {
    public abstract void onDataLoggingRead(SDKDataLogging dataLogging);
}
