/*
 * Constant names must match the model's label names, because the glue converts between them with
 * valueOf on the name.
 */
package com.galvemex.remotecontrol;

/**
 * The private label of a device.
 */
public enum DevicePrivateLabel {
    NO,
    NHS,
    LAPPERRE,
    SPEC_SAVER,
    UNITRON_GENERIC_PL,
    COSTCO,
    ARGOSY,
    ISTOK,
    BALANCE,
    SELECTIC,
    NOVA_SENSE,
    AMPLIFON,
    COSTCO_KIRKLAND,
    RELATE,
    MIRACLE_EAR,
    UNKNOWN
    ;
}
