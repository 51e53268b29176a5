/*
 * Converts remote control error codes into application ErrorCode values with one when expression;
 * JvmName makes Java callers see the class as ErrorCodeKt, not ErrorCodeKtKt.
 */
@file:JvmName("ErrorCodeKt")

package com.galvemex.distancesupport.remotecontrol.viewmodels.dto

import com.galvemex.remotecontrol.interfacemodel.common.RemoteControlErrorCode

/**
 * Function to convert a remote control error code to an application error code
 */
fun RemoteControlErrorCode.toErrorCode():ErrorCode {
    // This when has no else branch, so it compiles only while every RemoteControlErrorCode value
    // has a branch; a newly added value must be mapped here.
    return when (this) {
        RemoteControlErrorCode.BATTERY_LOW -> ErrorCode.BATTERY_LOW
        // All three hearing-device access failures become COMMUNICATION_ERROR, whose category is
        // NO_ERROR with priority 100.
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_READY -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED -> ErrorCode.COMMUNICATION_ERROR
        RemoteControlErrorCode.HEARING_DEVICE_NOT_SUPPORTED -> ErrorCode.HEARING_DEVICE_NOT_SUPPORTED
        RemoteControlErrorCode.INCOMPATIBLE_HEARING_DEVICES -> ErrorCode.INCOMPATIBLE_HEARING_DEVICES
        RemoteControlErrorCode.INTERNAL_ERROR -> ErrorCode.INTERNAL_ERROR
        // Of the four unknown-fitting-state codes, only the no-internet one keeps its own code, in
        // category NO_INTERNET_ERROR with priority 3.
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION -> ErrorCode.UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION
        // The other three unknown-fitting-state codes map to NO_ERROR rather than an error code.
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT -> ErrorCode.NO_ERROR
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE -> ErrorCode.NO_ERROR
        RemoteControlErrorCode.UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR -> ErrorCode.NO_ERROR
        RemoteControlErrorCode.WRONG_PERSISTENT_ACCES_ID_ASSUMPTION -> ErrorCode.WRONG_PERSISTENT_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION -> ErrorCode.WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION -> ErrorCode.WRONG_VOLATILE_ACCESS_ID_ASSUMPTION
        RemoteControlErrorCode.UNEXPECTED_ACTIVE_PRESET -> ErrorCode.UNEXPECTED_ACTIVE_PRESET
        RemoteControlErrorCode.FITTING_STATE_INTERPRETATION_FAILED -> ErrorCode.FITTING_STATE_INTERPRETATION_FAILED
        // These five persistence and fitting-preparation codes have no counterpart of their own
        // and all become INTERNAL_ERROR, category priority 1.
        RemoteControlErrorCode.INCONSISTENT_FITTING_ID_ERROR, RemoteControlErrorCode.PRESETS_PERSISTENCY_WRITE_FAILURE,
        RemoteControlErrorCode.PRESETS_PERSISTENCY_READ_FAILURE, RemoteControlErrorCode.PRESETS_PERSISTENCY_SCHEMA_UNKNOWN,
        RemoteControlErrorCode.FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS -> ErrorCode.INTERNAL_ERROR
    }
}
