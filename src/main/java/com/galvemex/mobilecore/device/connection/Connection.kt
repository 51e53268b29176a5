package com.galvemex.mobilecore.device.connection

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides a connection channel to use different [Services][Service].
 */
interface Connection {
    /**
     * Current state of the connection.
     */
    val state: StateFlow<ConnectionState>

    /**
     * Opens the connection to the hearing instrument using specific [options] for the connection.
     *
     * @param[options] A [ConnectionOptions] to specify options for the connection.
     *
     * @return A [Result] of the open connection operation. It is successful when the connection
     * was established or contains the error if the connection could not be established.
     */
    suspend fun open(options: ConnectionOptions): Result<Unit>

    /**
     * Closes the connection to the hearing instrument.
     *
     * @return A [Result] of the connection close operation.
     */
    suspend fun close(): Result<Unit>

    /**
     * Reads the actual available RSSI (Received signal strength indication) value from the hearing instruments.
     *
     * @return A [Result] of the RSSI read operation. It contains the RSSI value or the error
     * if the operation failed.
     */
    suspend fun readRssi(): Result<Int>

    /**
     * Represents the possible states of the [ConnectionImpl] between the hearing instruments and app.
     */
    sealed class ConnectionState {
        /**
         * The device is not connected.
         */
        data object Disconnected : ConnectionState()

        /**
         * The application is connecting to the device.
         *
         * @property options A options used to establish the connection with the device.
         */
        data class Connecting(
            val options: ConnectionOptions
        ) : ConnectionState()

        /**
         * The application is disconnecting from the device.
         */
        data object Disconnecting : ConnectionState()

        /**
         * The application is connected to the device.
         *
         * @property options A options used to establish the connection with the device.
         */
        data class Connected(val options: ConnectionOptions) : ConnectionState()
    }
}
