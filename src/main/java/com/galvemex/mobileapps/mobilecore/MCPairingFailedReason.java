package com.galvemex.mobileapps.mobilecore;

/**
 * Enumeration of possible reasons for a failed pairing.
 */
public enum MCPairingFailedReason {
    /**
     * Reported through MCCallback.onPairingFailed together with the device.
     */
    ABORTED,
    CONNECTION_FAILED,
    OPERATION_TIMEOUT,
    REMOTE_NOT_PAIRABLE,
    REMOTE_PAIRING_LOST,
    DEVICE_STATE_TEST_IN_PROGRESS,
    UNKNOWN,
    DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI
}
