package com.galvemex.mobilecore.device.connection

/**
 * Options for a fully booted connection.
 */
data class FullyBootedOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val connectionParameters: ConnectionParameters,
    val exclusiveConnection: Boolean = false
) : ConnectionOptions()
