package com.galvemex.mobilecore.device.connection

/**
 * What a caller asks of [Connection.open]: a connectivity-level link ([ConnectivityLevelOptions])
 * or a fully booted one ([FullyBootedOptions]).
 */
sealed class ConnectionOptions
