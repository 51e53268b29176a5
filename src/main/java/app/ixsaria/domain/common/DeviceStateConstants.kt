/*
 * Bundles the three snackbar delays from Constants into one ConnectionDelayValues.
 */
package app.ixsaria.domain.common

object DeviceStateConstants {
    /**
     * The custom getter builds a new instance on every access, but data-class equality still makes
     * repeated reads compare equal.
     */
    val connectionDelayValues: ConnectionDelayValues
        get() =
            ConnectionDelayValues(
                disconnectedToConnectingDelay = Constants.snackbarDisconnectedToConnectingDelay,
                connectingToDisconnectedDelay = Constants.snackbarConnectingToDisconnectedDelay,
                connectedToNormalDelay = Constants.snackbarConnectedToDismissDelay
            )
}
