/*
 * Holds the connection states of two sides, left and right, and answers questions about the pair.
 * Each public check builds one or two lambdas over ConnectionState and passes them to one of two
 * private helpers. One helper needs a condition on both sides. The other needs two conditions on
 * opposite sides, in either order. Both fields are mutable, so a result reflects the states at
 * call time, and the copy constructor takes a snapshot of the current values.
 */
package com.galvemex.distancesupport.remotecontrol.common.connection

import com.galvemex.distancesupport.remotecontrol.common.isOneOf

class ConnectionStatePair(var left: ConnectionState, var right: ConnectionState) {
    constructor(pair: ConnectionStatePair) : this(pair.left, pair.right)

    /**
     * The second condition also accepts RC_CONNECTED, so a pair that is RC_CONNECTED on both sides
     * returns true.
     */
    fun isOneRcConnectedAndOneNotConnecting(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.RC_CONNECTED },
                { it != ConnectionState.CONNECTING })
    }

    fun isOneRcConnectedAndOnePaired(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.RC_CONNECTED },
                { it == ConnectionState.PAIRED })
    }

    /**
     * Either BT_CONNECTED or RC_CONNECTED counts as connected. For example, left CONNECTING and
     * right BT_CONNECTED returns true through the swapped branch.
     */
    fun isOneConnectingAndOneConnected(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it.isOneOf(ConnectionState.BT_CONNECTED, ConnectionState.RC_CONNECTED) },
                { it == ConnectionState.CONNECTING })
    }

    fun isOneBtConnectedAndOneError(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.BT_CONNECTED },
                { it == ConnectionState.ERROR })
    }

    fun isOneBtConnectedAndOnePaired(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.BT_CONNECTED },
                { it == ConnectionState.PAIRED })
    }

    fun isOneRcConnectedAndOneError(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.RC_CONNECTED },
                { it == ConnectionState.ERROR })
    }

    fun isOnePairedAndOneError(): Boolean {
        return isOneSideFirstAndOneSideSecond({ it == ConnectionState.PAIRED },
                { it == ConnectionState.ERROR })
    }

    fun areBothBtConnectedOrNoDevice(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.BT_CONNECTED, ConnectionState.NO_DEVICE) })
    }

    fun areBothRcConnectedOrNoDevice(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.RC_CONNECTED, ConnectionState.NO_DEVICE) })
    }

    fun areBothConnectingOrNoDevice(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.CONNECTING, ConnectionState.NO_DEVICE) })
    }

    fun areBothErrorOrNoDevice(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.ERROR, ConnectionState.NO_DEVICE) })
    }

    fun areBothPairedOrNoDevice(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.PAIRED, ConnectionState.NO_DEVICE) })
    }

    /**
     * Adding ERROR makes (PAIRED, ERROR) return true here, while areBothPairedOrNoDevice returns
     * false for it.
     */
    fun areBothPairedOrNoDeviceOrError(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.PAIRED, ConnectionState.NO_DEVICE, ConnectionState.ERROR) })
    }

    /**
     * NONE is distinct from NO_DEVICE, so this returns true only when both sides are exactly NONE.
     */
    fun areBothNone(): Boolean {
        return areBoth({ it.isOneOf(ConnectionState.NONE) })
    }

    /**
     * Direction does not matter. The first condition is tried on left with the second on right,
     * and then the reverse.
     */
    private fun isOneSideFirstAndOneSideSecond(
            firstCondition: (ConnectionState) -> Boolean,
            secondCondition: (ConnectionState) -> Boolean): Boolean {
        return (firstCondition(left) && secondCondition(right))
                || (firstCondition(right) && secondCondition(left))
    }

    private fun areBoth(condition: (ConnectionState) -> Boolean): Boolean {
        return condition(left) && condition(right)
    }
}
