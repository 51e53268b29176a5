package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo

/**
 * Possible lock states of the implant system.
 */
public enum class ImplantLockState {
    /**
     * Reordering these constants changes their ordinal values and compareTo order.
     */
    UNLOCKED,

    LOCKED,

    LOCKED_AND_STIMULATING,

    LOCKED_WRONG_IMPLANT,

    LOCKED_SAFETY_FAILURE_CHARGE_DENSITY,

    LOCKED_SAFETY_FAILURE_CHARGE_BALANCE,

    HALTED_AND_LOCKED,

    HALTED_AND_UNLOCKED,
}
