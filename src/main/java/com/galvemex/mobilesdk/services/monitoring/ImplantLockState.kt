/*
 * Lists implant lock states: unlocked, locked with or without a stated cause, and halted combined
 * with locked or unlocked.
 */
package com.galvemex.mobilesdk.services.monitoring

/**
 * Lock state of an implant.
 */
enum class ImplantLockState {
    UNLOCKED,
    LOCKED,
    LOCKED_AND_STIMULATING,
    LOCKED_WRONG_IMPLANT,
    LOCKED_SAFETY_FAILURE_CHARGE_DENSITY,
    LOCKED_SAFETY_FAILURE_CHARGE_BALANCE,
    HALTED_AND_LOCKED,
    HALTED_AND_UNLOCKED
}
