package com.galvemex.remotecontrol;

/**
 * Translates a device's fitting into the fitting state the remote control works with, through the
 * fitting state server.
 */
public interface FittingStateClient {
    byte[] getFittingState(String hiTypeVersion, String privateLabel, String mainBrand, Side side, byte[] fittingBlob, FittingStateError error);
}
