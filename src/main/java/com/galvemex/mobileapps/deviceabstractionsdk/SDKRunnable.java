package com.galvemex.mobileapps.deviceabstractionsdk;

/**
 * Work the native SDK asks to have run on the SDK thread (SDKCallback.runOnSdkThread).
 */
public abstract class SDKRunnable {
    public abstract void run();
}
