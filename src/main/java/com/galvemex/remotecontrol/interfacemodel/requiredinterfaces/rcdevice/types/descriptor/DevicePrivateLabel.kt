/*
 * Enumerates the private label values that DeviceDescriptor stores in its privateLabel property,
 * next to its mainBrand.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class DevicePrivateLabel {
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
    UNKNOWN,
}
