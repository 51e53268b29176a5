package com.galvemex.mobileapps.deviceabstractionsdk;

/**
 * A fitted program as the native SDK hands it out; it is only passed back to activateProgram.
 */
public abstract class SDKProgram {
}
