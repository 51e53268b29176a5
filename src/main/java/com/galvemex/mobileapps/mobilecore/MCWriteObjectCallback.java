package com.galvemex.mobileapps.mobilecore;

/**
 * Receives the outcome of MCBridge.writeObjects for a device.
 */
public abstract class MCWriteObjectCallback {
    public abstract void onObjectWrite(String deviceHandle, MCCommunicationFailure error);
}
