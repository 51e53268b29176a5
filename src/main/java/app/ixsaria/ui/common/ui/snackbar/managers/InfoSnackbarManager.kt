/*
 * Binds the shared snackbar manager to the info snackbar type, with auto-dismissal timed by the
 * connected-to-normal delay taken from the device-state constants.
 */
package app.ixsaria.ui.common.ui.snackbar.managers

import androidx.fragment.app.Fragment
import app.ixsaria.domain.common.DeviceStateConstants
import app.ixsaria.ui.common.ui.snackbar.SnackbarType
import kotlin.time.Duration

class InfoSnackbarManager(
    fragment: Fragment,
) : BaseSnackbarManager(fragment) {
    override val snackbarType: SnackbarType = SnackbarType.INFO
    override val dismissDelay: Duration =
        DeviceStateConstants.connectionDelayValues.connectedToNormalDelay
}
