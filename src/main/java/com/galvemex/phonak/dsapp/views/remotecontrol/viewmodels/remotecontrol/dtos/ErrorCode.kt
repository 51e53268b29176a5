/*
 * Defines the screen's own error codes, each bound to an ErrorCodeCategory, and translates the
 * SDK's RemoteControlErrorCode values into them. The translation is many-to-one: several SDK
 * failures with finer detail land on one local code, so the category, not the SDK code, is what
 * the rest of the screen sees. Because the when in toErrorCode has no else branch and is used as
 * an expression, every RemoteControlErrorCode value must have a branch or the code will not
 * compile.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.remotecontrol.dtos

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode

/**
 * category is declared var, so assigning it changes the category of that constant for every user
 * of it.
 */
enum class ErrorCode(var category: ErrorCodeCategory) {
    FITTING_STATE_INTERPRETATION_FAILED(ErrorCodeCategory.FITTING_STATE_ERROR),
    HEARING_DEVICE_NOT_SUPPORTED(ErrorCodeCategory.INTERNAL_ERROR),
    INTERNAL_ERROR(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    WRONG_VOLATILE_ACCESS_ID_ASSUMPTION(ErrorCodeCategory.INTERNAL_ERROR),
    UNEXPECTED_ACTIVE_PRESET(ErrorCodeCategory.INTERNAL_ERROR),
    INCOMPATIBLE_HEARING_DEVICES(ErrorCodeCategory.NON_SYMMETRICAL_EADJUST_SUPPORT_ERROR),
    UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION(ErrorCodeCategory.NO_INTERNET_ERROR),
    BATTERY_LOW(ErrorCodeCategory.BATTERY_LOW_ERROR),
    PERSISTENCY_WRITE_FAILURE(ErrorCodeCategory.PERSISTENCY_WRITE_ERROR),
    PERSISTENCY_READ_FAILURE(ErrorCodeCategory.PERSISTENCY_READ_ERROR),
    PERSISTENCY_SCHEMA_UNKNOWN(ErrorCodeCategory.PERSISTENCY_SCHEMA_ERROR),
    /**
     * A communication error carries the NO_ERROR category, so anything that goes by category
     * treats it like no error, with priority 100.
     */
    COMMUNICATION_ERROR(ErrorCodeCategory.NO_ERROR),
    NO_ERROR(ErrorCodeCategory.NO_ERROR)
}

fun RemoteControlErrorCode.toErrorCode(): ErrorCode =
    when (this) {
        RemoteControlErrorCode.BATTERY_LOW -> ErrorCode.BATTERY_LOW
        // All three device-access failures, whatever the reason, become the single
        // COMMUNICATION_ERROR.
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> ErrorCode.HEARING_DEVICE_NOT_SUPPORTED
        RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> ErrorCode.INCOMPATIBLE_HEARING_DEVICES
        RemoteControlErrorCode.INTERNAL_ERROR -> ErrorCode.INTERNAL_ERROR
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION -> ErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        // A request timeout, an unavailable service and an unspecified error are all reported as
        // the no-internet code, so they fall in NO_INTERNET_ERROR.
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT -> ErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE -> ErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR -> ErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION -> ErrorCode.WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION -> ErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION -> ErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> ErrorCode.UNEXPECTED_ACTIVE_PRESET
        RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> ErrorCode.FITTING_STATE_INTERPRETATION_FAILED
        RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE -> ErrorCode.PERSISTENCY_WRITE_FAILURE
        RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE -> ErrorCode.PERSISTENCY_READ_FAILURE
        RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN -> ErrorCode.PERSISTENCY_SCHEMA_UNKNOWN
        // Codes of the SDK in the build that this screen has no own code for.
        RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR -> ErrorCode.INTERNAL_ERROR
        RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS -> ErrorCode.INTERNAL_ERROR
    }
