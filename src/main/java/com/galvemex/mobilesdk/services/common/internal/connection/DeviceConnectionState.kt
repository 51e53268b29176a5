package com.galvemex.mobilesdk.services.common.internal.connection

/**
 * States compare by value. Two Disconnected states are equal only when their reasons match, and a
 * null reason counts as its own distinct value.
 */
public sealed class DeviceConnectionState {
    /**
     * Connection is being established.
     */
    public data object Connecting : DeviceConnectionState()

    /**
     * Connection is established.
     */
    public data object Connected : DeviceConnectionState()

    /**
     * Connection is being disconnected.
     */
    public data object Disconnecting : DeviceConnectionState()

    /**
     * Connection is not established.
     *
     * @property disconnectReason Optional reason why the connection is no longer established.
     */
    public data class Disconnected(val disconnectReason: DisconnectReason? = null) : DeviceConnectionState()

    /**
     * Reason for the disconnection.
     */
    public enum class DisconnectReason {
        /**
         * Connection was terminated because it was overruled.
         */
        OVERRULED,
        /**
         * Connection was terminated by the remote side.
         */
        REMOTE_TERMINATED,
        /**
         * Connection was terminated by the local side.
         */
        LOCAL_TERMINATED,
        /**
         * Connection was terminated because of a failure.
         */
        FAILURE
    }
}
