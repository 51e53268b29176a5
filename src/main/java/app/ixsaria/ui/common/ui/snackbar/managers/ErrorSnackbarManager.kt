/*
 * Binds the shared snackbar manager to the error snackbar type, with auto-dismissal timed by the
 * disconnected-to-connecting delay taken from the device-state constants.
 */
package app.ixsaria.ui.common.ui.snackbar.managers

import androidx.fragment.app.Fragment
import app.ixsaria.domain.common.DeviceStateConstants
import app.ixsaria.ui.common.ui.snackbar.SnackbarType
import kotlin.time.Duration

class ErrorSnackbarManager(
    fragment: Fragment,
) : BaseSnackbarManager(fragment) {
    override val snackbarType: SnackbarType = SnackbarType.ERROR
    override val dismissDelay: Duration =
        DeviceStateConstants.connectionDelayValues.disconnectedToConnectingDelay
}
