package com.galvemex.mobileapps.deviceabstractionsdk;

/**
 * A program fitted on the devices, as the native SDK lists it.
 */
public abstract class SDKProgram {
    public abstract int getProgramType();

    public abstract boolean hasAmbientBalance();

    public abstract boolean hasTinnitusNoiser();
}
