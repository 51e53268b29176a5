/*
 * Enumeration of label values, whose first constant is NO with ordinal 0.
 */
package com.galvemex.remotecontrol;

public enum PrivateLabel {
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

    RELATE
}
