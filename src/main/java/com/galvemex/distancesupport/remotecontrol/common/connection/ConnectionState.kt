package com.galvemex.distancesupport.remotecontrol.common.connection

/**
 * A enum for the current connection state
 */
enum class ConnectionState {
    NONE, NO_DEVICE, PAIRED, CONNECTING, BT_CONNECTED, RC_CONNECTED, ERROR;

    /**
     * Lets a transition read as NONE to CONNECTING, producing a ConnectionStatePair.
     */
    infix fun to(other: ConnectionState) = ConnectionStatePair(this, other)
}
