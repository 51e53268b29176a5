/*
 * An exception naming the actual connection state when Connected with FullyBootedOptions was
 * expected.
 */
package com.galvemex.mobilecore.device.connection

class NotConnectedInFullyBootedLevel(
    state: Connection.ConnectionState,
) : Exception() {
    override val message =
        "Connection state is $state but " +
            "${Connection.ConnectionState.Connected::class.simpleName} state with " +
            "${FullyBootedOptions::class.simpleName} was expected"
}
