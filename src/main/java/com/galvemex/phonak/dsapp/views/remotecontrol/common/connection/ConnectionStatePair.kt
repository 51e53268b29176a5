/*
 * Holds one connection state per side and derives binaural and monaural summaries from the two.
 * Callers compare a new pair against the previous one through isAnyConnecting and
 * gotAnyDisconnected. Those two test per-side transitions with the private helpers, while any, all
 * and none test membership across both sides.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.common.connection

data class ConnectionStatePair(
    var lvalue: ConnectionState,
    var rvalue: ConnectionState
) {
    /**
     * These flags are evaluated once at construction, so reassigning lvalue or rvalue afterwards
     * leaves them unchanged. The monaural checks need one side to be NO_DEVICE, e.g. (PAIRED,
     * NO_DEVICE) sets isMonauralPaired.
     */
    val bothNone = all(ConnectionState.NONE)
    val isMonauralPaired = any(ConnectionState.PAIRED) && any(ConnectionState.NO_DEVICE)
    val isBinauralPaired = all(ConnectionState.PAIRED)
    val isBinauralBtConnected = all(ConnectionState.BT_CONNECTED)
    val isBinauralRcConnected = all(ConnectionState.RC_CONNECTED)
    val isBinauralError = all(ConnectionState.ERROR)
    val isMonauralRcConnected = any(ConnectionState.RC_CONNECTED) && any(ConnectionState.NO_DEVICE)
    val isMonauralError = any(ConnectionState.ERROR) && any(ConnectionState.NO_DEVICE)

    /**
     * True when either side moves from an earlier state into BT_CONNECTING, BT_CONNECTED,
     * RC_CONNECTING or RC_CONNECTED. Because && binds tighter than ||, the any guard applies only
     * to the RC_CONNECTED clause. So (RC_CONNECTING, BT_CONNECTING) to (RC_CONNECTED,
     * BT_CONNECTING) gives true, but (RC_CONNECTING, RC_CONNECTED) to (RC_CONNECTED, RC_CONNECTED)
     * gives false.
     */
    fun isAnyConnecting(oldState: ConnectionStatePair) =
        anySideChangedFromOneOfTo(
            oldState,
            arrayOf(ConnectionState.NONE, ConnectionState.PAIRED),
            ConnectionState.BT_CONNECTING
        ) ||
                anySideChangedFromOneOfTo(
                    oldState,
                    arrayOf(
                        ConnectionState.NONE,
                        ConnectionState.PAIRED,
                        ConnectionState.BT_CONNECTING
                    ),
                    ConnectionState.BT_CONNECTED
                ) ||
                anySideChangedFromOneOfTo(
                    oldState,
                    arrayOf(
                        ConnectionState.NONE,
                        ConnectionState.PAIRED,
                        ConnectionState.BT_CONNECTING,
                        ConnectionState.BT_CONNECTED
                    ),
                    ConnectionState.RC_CONNECTING
                ) ||
                anySideChangedFromOneOfTo(
                    oldState,
                    arrayOf(
                        ConnectionState.BT_CONNECTED,
                        ConnectionState.BT_CONNECTING,
                        ConnectionState.RC_CONNECTING
                    ),
                    ConnectionState.RC_CONNECTED
                ) && any(
                    ConnectionState.BT_CONNECTING,
                    ConnectionState.BT_CONNECTED,
                    ConnectionState.RC_CONNECTING
                )

    /**
     * True when a side drops from a connected or connecting state to PAIRED or ERROR, or from
     * RC_CONNECTED back to BT_CONNECTED. The trailing any(PAIRED, ERROR) guard binds only to the
     * BT_CONNECTED to RC_CONNECTED clause, so (BT_CONNECTED, PAIRED) to (RC_CONNECTED, PAIRED)
     * counts.
     */
    fun gotAnyDisconnected(oldState: ConnectionStatePair) =
        anySideChangedFromOneOfTo(
            oldState,
            arrayOf(
                ConnectionState.RC_CONNECTED,
                ConnectionState.BT_CONNECTED,
                ConnectionState.BT_CONNECTING
            ),
            ConnectionState.PAIRED
        ) ||
                anySideChangedFromOneOfTo(
                    oldState,
                    arrayOf(
                        ConnectionState.RC_CONNECTED,
                        ConnectionState.BT_CONNECTED,
                        ConnectionState.BT_CONNECTING
                    ),
                    ConnectionState.ERROR
                ) ||
                anySideChangedTo(
                    oldState,
                    ConnectionState.RC_CONNECTED,
                    ConnectionState.BT_CONNECTED
                ) ||
                anySideChangedTo(
                    oldState,
                    ConnectionState.BT_CONNECTED,
                    ConnectionState.RC_CONNECTED
                ) && any(ConnectionState.PAIRED, ConnectionState.ERROR)

    /**
     * Called with no arguments, any and all return false and none returns true.
     */
    fun any(vararg states: ConnectionState) = lvalue in states || rvalue in states
    fun all(vararg states: ConnectionState) = lvalue in states && rvalue in states
    fun none(vararg states: ConnectionState) = lvalue !in states && rvalue !in states

    /**
     * lvalue is compared only with oldState.lvalue and rvalue only with oldState.rvalue, never
     * across sides.
     */
    private fun anySideChangedFromOneOfTo(
        oldState: ConnectionStatePair,
        from: Array<ConnectionState>,
        to: ConnectionState
    ) = oldState.lvalue in from && lvalue == to ||
            oldState.rvalue in from && rvalue == to

    private fun anySideChangedTo(
        oldState: ConnectionStatePair,
        from: ConnectionState,
        to: ConnectionState
    ) = oldState.lvalue == from && lvalue == to ||
            oldState.rvalue == from && rvalue == to
}
