package app.ixsaria.ui.common.compose.ui.commonscreens.snackbar

import app.ixsaria.domain.common.DeviceStateConstants

import kotlin.time.Duration

/**
 * The type of a snackbar.
 *
 * @property[dismissDelay] The duration that should pass in order to dismiss the snackbar.
 */
sealed class SnackbarType(
    val dismissDelay: Duration,
) {
    /** Represents an Error snackbar. Used for error information purposes. */
    data object Error : SnackbarType(
        dismissDelay = DeviceStateConstants.connectionDelayValues.disconnectedToConnectingDelay,
    )

    /** Represents an Info snackbar. Used for informational purposes. */
    data object Info : SnackbarType(
        dismissDelay = DeviceStateConstants.connectionDelayValues.connectedToNormalDelay,
    )
}
