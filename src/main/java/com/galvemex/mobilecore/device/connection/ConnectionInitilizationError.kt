package com.galvemex.mobilecore.device.connection

/**
 * Specifies Connection error types that may happen during [ConnectionInitialization].
 *
 * @param[throwable] A [Throwable] cause of the error.
 */
sealed class ConnectionInitilizationError constructor(
    throwable: Throwable? = null
) : Exception(throwable) {

    /**
     * Communication error occurred during connection initialization.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.CommunicationFailureError].
     */
    class CommunicationFailureError(reason: CommunicationFailureReason) : ConnectionInitilizationError(reason)

    /**
     * Bad request exception.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.BadRequestError].
     */
    sealed class BadRequestError constructor(
        throwable: Throwable? = null
    ) : ConnectionInitilizationError(throwable)

    /**
     * The connection was explicitly rejected by the hearing instrument.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.RejectedConnectionError].
     */
    class RejectedConnectionError(reason: RejectedConnectionReason) : ConnectionInitilizationError(reason)

    /**
     * Bluetooth adapter is turned off.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.BluetoothAdapterDisabledError].
     */
    class BluetoothAdapterDisabledError constructor(
        throwable: Throwable? = null
    ) : ConnectionInitilizationError(throwable)

    /**
     * There is a device in the OS pairing list and the record for this device is no longer present in the
     * internal storage.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.LocalPairingLostError].
     */
    class LocalPairingLostError : ConnectionInitilizationError() {
        /**
         * A fixed text, because this error is created without a cause.
         */
        override val message: String = "Paired Device cannot be found in the OS. Removed by an external event"
    }

    /**
     * Type of communication protocol is not supported.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.UnsupportedCommunicationProtocolError].
     */
    class UnsupportedCommunicationProtocolError constructor(
        throwable: Throwable? = null
    ) : ConnectionInitilizationError(throwable)

    /**
     * The client id is not valid.
     *
     * @constructor Creates an instance of [ConnectionInitilizationError.InvalidClientIdError].
     */
    class InvalidClientIdError(
        clientId: UInt
    ) : BadRequestError() {
        /**
         * Reports the rejected value. For clientId=100 the message is "clientId=100 is not valid.
         * Only 0 and [65535-4294967295] values are supported".
         */
        override val message: String =
            "clientId=$clientId is not valid. Only 0 and [65535-4294967295] values are supported"
    }

    /**
     * Failed to recover locally broken pairing.
     * @constructor Creates an instance of [ConnectionInitilizationError.RecoverPairingFailed].
     */
    class RecoverPairingFailed(
        throwable: Throwable
    ) : ConnectionInitilizationError(throwable) {
        /**
         * Overrides the message that Exception(throwable) would derive from the cause. The cause
         * stays reachable through cause.
         */
        override val message: String = "Recovering the pairing lost on HD failed"
    }

    /**
    * Required permissions are missing
    * @constructor Creates an instance of [ConnectionInitilizationError.MissingRequiredPermissionsError].
    */
    class MissingRequiredPermissionsError(
        missingPermissions: List<String>
    ) : ConnectionInitilizationError() {
        /**
         * The names are joined with ", ". For example, listOf("A", "B") gives "Required
         * permissions A, B are missing". An empty list leaves nothing between "permissions" and
         * "are".
         */
        override val message: String = "Required permissions ${missingPermissions.joinToString(", ")} are missing"
    }
}
