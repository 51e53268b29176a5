package com.galvemex.remotecontrol;

/**
 * The kind of a Roger license.
 */
public enum RogerLicenseCategory {
    ADULT_03,
    SCHOOL_02
    ;
}
