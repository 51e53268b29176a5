package com.galvemex.mobilecore.device.connection

/**
 * Specifies [CommunicationFailureError][ConnectionInitilizationError.CommunicationFailureError] reasons.
 *
 * @param[throwable] A [Throwable] cause of the error.
 */
sealed class CommunicationFailureReason constructor(
    throwable: Throwable? = null
) : Exception(throwable) {

    /**
     * Bluetooth is not supported on this device or it is disabled.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.BluetoothFailure].
     */
    class BluetoothFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Could not establish a secure communication.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.UnspecifiedCommunicationFailure].
     */
    class UnspecifiedCommunicationFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * The host device encountered a problem loading the compatibility library to talk with a
     * certain device type. Look at the contained error details for more information.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.ProtocolInitialisationFailure].
     */
    class ProtocolInitialisationFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * The host device could not get essential device information (name, serial number).
     *
     * @constructor Creates an instance of [CommunicationFailureReason.DeviceDescriptorReadingFailure].
     */
    class DeviceDescriptorReadingFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * The initial state of the sam cache failed.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.SamCacheInitialStateFailure].
     */
    class SamCacheInitialStateFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * The connection could not be established in time
     *
     * @constructor Creates an instance of [CommunicationFailureReason.ConnectionTimedOut].
     */
    class ConnectionTimedOut(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * The connection has been interrupted during booting.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.InterruptedConnection].
     */
    class InterruptedConnection : CommunicationFailureReason()

    /**
     * The notifications could not be reestablished.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.ReestablishNotificationsFailure].
     */
    class ReestablishNotificationsFailure(throwable: Throwable) : CommunicationFailureReason(throwable)

    /**
     * Setting of connection options failed.
     *
     * @constructor Creates an instance of [CommunicationFailureReason.ConnectionOptionSettingFailure].
     */
    class ConnectionOptionSettingFailure(throwable: Throwable) : CommunicationFailureReason(throwable)
}
