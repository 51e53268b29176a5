/*
 * Per-side connection states, each flagged as counting as connected or not.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common.connection

enum class ConnectionState(val isConnected: Boolean) {
    NONE(false),
    NO_DEVICE(false),
    PAIRED(false),
    BT_CONNECTING(false),
    BT_CONNECTED(true),
    RC_CONNECTING(true),
    RC_CONNECTED(true),
    ERROR(false);

    /**
     * As a member, this wins over the standard to extension, so a to b builds a
     * ConnectionStatePair rather than a Pair.
     */
    infix fun to(other: ConnectionState) = ConnectionStatePair(this, other)
}
