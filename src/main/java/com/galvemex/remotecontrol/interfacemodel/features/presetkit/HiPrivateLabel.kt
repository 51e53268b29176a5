package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Defines the private label of a hearing instrument.
 *
 * Private label is a low-level technical property of the hearing instrument that represents the
 * brand under which the hearing instrument was manufactured.
 */
enum class HiPrivateLabel {
    /**
     * Does not have a private label.
     */
    NO,

    /**
     * For NHS.
     */
    NHS,

    /**
     * For Lapperre.
     */
    LAPPERRE,

    /**
     * For SpecSaver.
     */
    SPEC_SAVER,

    /**
     * For Unitron generic private label.
     */
    UNITRON_GENERIC_PL,

    /**
     * For COST/CO.
     */
    COST_CO,

    /**
     * For Argosy.
     */
    ARGOSY,

    /**
     * For Istok.
     */
    ISTOK,

    /**
     * For Balance.
     */
    BALANCE,

    /**
     * For Selectic.
     */
    SELECTIC,

    /**
     * For Nova Sense.
     */
    NOVA_SENSE,

    /**
     * Amplifon.
     */
    AMPLIFON,

    /**
     * Costco Kirkland.
     */
    COSTCO_KIRKLAND,

    /**
     * Relate.
     */
    RELATE,

    /**
     * Miracle Ear.
     */
    MIRACLE_EAR,

    /**
     * Unknown private label.
     */
    UNKNOWN,
}
