/*
 * Wires a fragment to the connection error view model of an IncompatibleHiContext. While a device
 * removal is in progress, back navigation is disabled. A failed removal shows a snackbar. Three
 * kinds of connection error are turned into message resources and passed to the caller's callback.
 * All observers follow the fragment's view lifecycle, so this must run only while the fragment has
 * a view.
 */
package app.ixsaria.health.extensions

import app.ixsaria.android.common.R
import app.ixsaria.health.snackbar.SnackbarManagerContainer
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.IncompatibleHiContext
import androidx.fragment.app.Fragment

fun IncompatibleHiContext.setupIncompatibleHiObservers(
    fragment: Fragment,
    snackbarManager: SnackbarManagerContainer,
    markAsIncompatibleSetup: (Int) -> Unit,
) = with(connectionErrorEventViewModel) {
    // Back is allowed again only when loading turns false.
    removeDeviceInProgressLD.observe(
        fragment.viewLifecycleOwner,
        { isLoad -> onBackPressedManager.setBackStatus(!isLoad) }
    )
    // A false value shows nothing.
    removeDevicesFailedLE.observe(fragment.viewLifecycleOwner) { wasFailed ->
        if (wasFailed) {
            snackbarManager.errorSnackbarManager.showAutoDismissibleSnackbar(R.string.autoon_snackbar_couldnotbeapplied)
        }
    }
    connectionErrorEventLD.observe(
        fragment.viewLifecycleOwner,
        { hiErrorEvent ->
            when (hiErrorEvent) {
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.BIMODAL_SETUP -> R.string.remotecontrol_alert_bimodalsetup_message
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_FIRMWARE -> R.string.incompatible_firmware_error_dialog_message
                HiConnectionErrorEventViewModel.ConnectionErrorEvent.INCOMPATIBLE_DEVICES -> R.string.incompatible_devices_error_dialog_message
                else -> null
            }?.let(markAsIncompatibleSetup)
        }
    )
}
