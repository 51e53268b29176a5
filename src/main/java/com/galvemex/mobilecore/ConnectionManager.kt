package com.galvemex.mobilecore

/**
 * Shares the connection to one device among several clients. Each client asks for the connection
 * with [requestConnection] and gets a client handle, which it passes back to the other calls.
 */
interface ConnectionManager {

    /**
     * Callbacks of one client's connection, each with the client handle it concerns.
     */
    interface ConnectionObserver {
        fun onConnecting(device: Device, clientHandle: Int)
        fun onConnected(device: Device, clientHandle: Int)
        fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason)
        fun onDisconnecting(device: Device, clientHandle: Int)
        fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason)
        fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions)
    }

    fun requestConnection(options: OpenOptions, observer: ConnectionObserver): Int

    fun refreshConnection(clientHandle: Int, options: OpenOptions)

    fun releaseConnection(clientHandle: Int, releaseDelayMs: Long)

    fun changeConnectionMode(clientHandle: Int, connectionMode: OpenOptions.ConnectionMode)

    /**
     * Reports the connection state of the client, or of the device when clientHandle is null.
     */
    fun getClientConnectionStateAsync(clientHandle: Int?, result: (ConnectionState) -> Unit)

    fun getCurrentlyAppliedOpenOptions(): OpenOptions?
}
