package com.galvemex.remotecontrol;

/**
 * Why an adjustment of the active preset ended.
 */
public enum AdjustmentStoppedReason {
    UNDEFINED,
    USER_REQUEST,
    USER_REQUEST_SUCCESS,
    ACTIVE_PRESET_CHANGE,
    VC_VOLUME_CHANGE,
    PROGRESSIVE_LEVELS_CHANGE,
    TINNITUS_NOISER_CHANGE,
    CROS_BALANCE_CHANGE,
    HI_IS_CHARGING,
    CONNECTION_FAILURE,
    FITTING_TRANSLATION_FAILED,
    GENERIC_FAILURE
    ;
}
