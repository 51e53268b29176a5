/*
 * Closed set of pairing failure kinds; only OperationError carries an underlying Throwable cause.
 */
package com.galvemex.mobilesdk.services.pairing.internal

sealed interface DevicePairingError {
    data class OperationError(val error: Throwable) : DevicePairingError
    data object OperationInProgress : DevicePairingError
    data object OperationAborted : DevicePairingError
}
