package com.galvemex.mobilecore

/**
 * Why a device connection ended; Overruled is the third case.
 */
enum class DisconnectReason {

    /**
     * The device terminated the connection.
     */
    RemoteTerminated,

    /**
     * The connection was terminated locally.
     */
    LocalTerminated,

    Overruled,
}
