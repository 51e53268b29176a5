package com.galvemex.mobilecore.device.connection

/**
 * Internal representation of combined connection options.
 * Please use one of the fully typed ConnectionOptions implementation for everything but internal usage
 */
data class InternalConnectionOptions(
    val connectionMode: ConnectionMode?,
    val connectionParameters: ConnectionParameters?,
    val exclusiveConnection: Boolean?
)
