package com.galvemex.remotecontrol;

/**
 * Why a fitting state request failed, or NONE.
 */
public enum FittingStateErrorType {
    NONE,
    NO_INTERNET_CONNECTION,
    UNAUTHORIZED,
    REQUEST_TIMEOUT,
    BAD_REQUEST,
    INTERNAL_ERROR,
    GENERAL_SERVER_ERROR
    ;
}
