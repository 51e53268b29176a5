/*
 * Enumerates the application's error codes. Each constant is bound to an ErrorCodeCategory, so
 * callers that care only about the kind of error can group codes by category and compare them by
 * that category's priority. The toErrorCode extension produces these constants from remote control
 * error codes.
 */
package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

/**
 * Defines all application error events
 */
enum class ErrorCode(var category: ErrorCodeCategory) {
    /**
     * This is the only constant in the FITTING_STATE_ERROR category, which has priority 0.
     */
    FITTING_STATE_INTERPRETATION_FAILED(ErrorCodeCategory.FITTING_STATE_ERROR),
    /**
     * Despite its name, this fitting-state constant belongs to INTERNAL_ERROR, not
     * FITTING_STATE_ERROR.
     */
    FITTING_STATE_INSUFFICIENT_CONNECTION_SPEED(ErrorCodeCategory.INTERNAL_ERROR),
    HEARING_DEVICE_NOT_SUPPORTED(ErrorCodeCategory.INTERNAL_ERROR),
    INTERNAL_ERROR(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_VOLATILE_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    UNEXPECTED_ACTIVE_PRESET(ErrorCodeCategory.INTERNAL_ERROR),
    INCOMPATIBLE_HEARING_DEVICES(ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR),
    UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION(ErrorCodeCategory.NO_INTERNET_ERROR),
    BATTERY_LOW(ErrorCodeCategory.BATTERY_LOW_ERROR),
    /**
     * COMMUNICATION_ERROR shares the NO_ERROR category, priority 100, with NO_ERROR itself.
     */
    COMMUNICATION_ERROR(ErrorCodeCategory.NO_ERROR),
    NO_ERROR(ErrorCodeCategory.NO_ERROR)
}
