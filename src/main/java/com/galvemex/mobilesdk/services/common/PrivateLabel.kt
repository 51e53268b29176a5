/*
 * Lists the private labels a device descriptor can map to, with UNKNOWN last.
 */
package com.galvemex.mobilesdk.services.common

/**
 * Private labels
 */
enum class PrivateLabel {
    NO,
    NHS,
    LAPPERRE,
    SPEC_SAVER,
    VISTA,
    COSTCO,
    ARGOSY,
    ISTOK,
    HANSATON,
    SELECTIC,
    NOVA_SENSE,
    AMPLIFON,
    COSTCO_KIRKLAND,
    MIRACLE_EAR,
    RELATE,
    UNKNOWN;
}
