/*
 * A closed set of distributors; a device's hearing context sends the chosen constant's name to the
 * data lake through the default enum toString.
 */
package com.galvemex.mobilesdk.services.common

/**
 * Distributor of a hearing device.
 */
enum class Distributor {
    NONE,
    UNKNOWN,
    PHONAK,
    UNITRON,
    KIND,
    LAPPERRE,
    LAPPERRE_BRAND,
    NHS,
    QUEBEC,
    SPEC_SAVER,
    VIA,
    UNITRON_GENERIC_PL,
    COSTCO,
    ARGOSY_BRAND,
    ISTOK,
    BALANCE,
    VA,
    AUDIO_NOVA,
    AMPLIFON,
    UHCH,
    MIRACLE_EAR,
    ADVANCED_BIONICS
}
