package com.galvemex.mobileapps.mobilecore;

/**
 * Work the native core asks to have run on the mobile-core thread (MCCallback.runOnMcThread).
 */
public abstract class MCRunnable {
    public abstract void run();
}
