/*
 * Maps each stopped AdjustmentState onto its matching AdjustmentStoppedReason through the glued
 * extension property, so a caller reads state.glued to get the reason. Every stopped value has
 * exactly one reason, and STARTED has none.
 */
package com.galvemex.remotecontrol.glue.helper

import com.galvemex.remotecontrol.AdjustmentStoppedReason
import com.galvemex.remotecontrol.interfacemodel.features.presetkit.AdjustmentState

/**
 * The value is computed on each read by a when used as an expression with no else branch. Adding
 * an AdjustmentState value without a matching branch therefore fails to compile instead of falling
 * through.
 */
val AdjustmentState.glued: AdjustmentStoppedReason get() {
    return when (this) {
        AdjustmentState.STARTED -> {
            // STARTED means the adjustment is still running, so it has no stop reason. Callers
            // must check the state first or handle the IllegalStateException.
            throw IllegalStateException("Cannot translate started adjustment state to stopped reason.")
        }
        AdjustmentState.STOPPED_USER_REQUEST_SUCCESS -> {
            AdjustmentStoppedReason.USER_REQUEST_SUCCESS
        }
        AdjustmentState.STOPPED_USER_REQUEST -> {
            AdjustmentStoppedReason.USER_REQUEST
        }
        AdjustmentState.STOPPED_ACTIVE_PRESET_CHANGED -> {
            AdjustmentStoppedReason.ACTIVE_PRESET_CHANGE
        }
        AdjustmentState.STOPPED_ACTIVE_PRESET_VOLUME_CHANGED -> {
            AdjustmentStoppedReason.VC_VOLUME_CHANGE
        }
        AdjustmentState.STOPPED_ACTIVE_PRESET_PROGRESSIVE_LEVELS_CHANGED -> {
            AdjustmentStoppedReason.PROGRESSIVE_LEVELS_CHANGE
        }
        AdjustmentState.STOPPED_ACTIVE_PRESET_TINNITUS_NOISER_CHANGED -> {
            AdjustmentStoppedReason.TINNITUS_NOISER_CHANGE
        }
        AdjustmentState.STOPPED_ACTIVE_PRESET_CROS_BALANCE_CHANGED -> {
            AdjustmentStoppedReason.CROS_BALANCE_CHANGE
        }
        AdjustmentState.STOPPED_CONNECTION_FAILURE -> {
            AdjustmentStoppedReason.CONNECTION_FAILURE
        }
        AdjustmentState.STOPPED_FITTING_TRANSLATION_FAILED -> {
            AdjustmentStoppedReason.FITTING_TRANSLATION_FAILED
        }
        AdjustmentState.STOPPED_GENERIC_FAULT -> {
            AdjustmentStoppedReason.GENERIC_FAILURE
        }
        AdjustmentState.STOPPED_HI_IS_CHARGING -> {
            AdjustmentStoppedReason.HI_IS_CHARGING
        }
        AdjustmentState.STOPPED_UNDEFINED -> {
            AdjustmentStoppedReason.UNDEFINED
        }
    }
}
