package com.galvemex.remotecontrol;

/**
 * The state of a Roger license on a device.
 */
public enum RogerLicenseStatus {
    NOT_INSTALLED,
    INSTALLED,
    BOOKED,
    LOCKED
    ;
}
