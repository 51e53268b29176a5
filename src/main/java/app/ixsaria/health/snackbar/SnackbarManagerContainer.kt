/*
 * Holds an info and an error snackbar manager for one fragment and maps health-log upload states
 * and device connection statuses onto them. Each new message first hides both managers so the two
 * do not stack. Idle and Downloaded only hide, after a delay. A null upload state leaves the
 * current snackbar as it is.
 */
package app.ixsaria.health.snackbar

import androidx.fragment.app.Fragment
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.health.ui.snackbar.SnackbarManagerFactory
import app.ixsaria.ui.common.ui.common.connection.DevicesConnectionStatus
import app.ixsaria.ui.common.ui.snackbar.managers.BaseSnackbarManager

class SnackbarManagerContainer(private val fragment: Fragment) {
    /**
     * Lazy, so each manager is created from the factory on first use; calling either hide method
     * creates both.
     */
    val infoSnackbarManager: BaseSnackbarManager by lazy {
        SnackbarManagerFactory.getInfoSnackbarManager(fragment)
    }

    val errorSnackbarManager: BaseSnackbarManager by lazy {
        SnackbarManagerFactory.getErrorSnackbarManager(fragment)
    }

    fun hideSnackbar() {
        infoSnackbarManager.hideSnackbar()
        errorSnackbarManager.hideSnackbar()
    }

    fun hideSnackbarWithDelay() {
        infoSnackbarManager.hideSnackbarWithDelay()
        errorSnackbarManager.hideSnackbarWithDelay()
    }

    fun showSnackbarForHealthLogsUploading(state: HealthLogsDownloadingState?) {
        when (state) {
            HealthLogsDownloadingState.Idle,
            HealthLogsDownloadingState.Downloaded,
            -> hideSnackbarWithDelay()

            // Unlike Error, this uses the plain showSnackbar, so removing the in-progress message
            // is left to a later state change.
            HealthLogsDownloadingState.Downloading -> {
                hideSnackbar()
                infoSnackbarManager.showSnackbar(R.string.healthlogs_uploading_inprogress)
            }

            HealthLogsDownloadingState.Error -> {
                hideSnackbar()
                errorSnackbarManager.showAutoDismissibleSnackbar(R.string.healthlogs_uploading_error)
            }

            null -> {}
        }
    }

    fun showSnackbarForConnectionStatus(devicesConnectionStatus: DevicesConnectionStatus?) {
        // Runs for every status, so a null or unlisted status only clears both snackbars.
        hideSnackbar()

        when (devicesConnectionStatus) {
            DevicesConnectionStatus.DISCONNECTED -> {
                errorSnackbarManager.showSnackbar(R.string.device_landing_snackbar_connectionfailed, null)
            }
            DevicesConnectionStatus.ALL_PAIRED_CONNECTED -> {
                infoSnackbarManager.showAutoDismissibleSnackbar(R.string.common_devices_snackbar_connected)
            }
            DevicesConnectionStatus.CONNECTING -> {
                // Uses the delayed show; the next status change calls hideSnackbar before it shows
                // anything else.
                infoSnackbarManager.showSnackbarWithDelay(R.string.common_devices_snackbar_connecting)
            }
            else -> {}
        }
    }
}
