package com.galvemex.remotecontrol;

/**
 * The role of a device in a CROS fitting.
 */
public enum CrosSide {
    NO_CROS,
    TX,
    RX
    ;
}
