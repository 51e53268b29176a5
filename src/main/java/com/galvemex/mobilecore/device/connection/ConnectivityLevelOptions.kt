package com.galvemex.mobilecore.device.connection

/**
 * Options for a connection to a device on connectivity level.
 */
data class ConnectivityLevelOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val exclusiveConnection: Boolean = false
) : ConnectionOptions()
