/*
 * Links device-removal state in a HiConnectionErrorEventViewModel to a fragment: implementers
 * supply that view model and an OnBackPressedManager, and both Fragment extensions observe its
 * LiveData on the view lifecycle. Call them only once the fragment's view exists, since
 * viewLifecycleOwner throws otherwise.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling

import androidx.fragment.app.Fragment
import app.ixsaria.android.common.R
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager

interface IncompatibleHiContext {
    val connectionErrorEventViewModel: HiConnectionErrorEventViewModel
    val onBackPressedManager: OnBackPressedManager

    fun Fragment.setupIncompatibleHiObservers(onDeviceRemovalError: (SnackbarConfiguration) -> Unit) {
        setupBackStatusForIncompatibleHiObservers()
        connectionErrorEventViewModel.removeDevicesFailedLE.observe(viewLifecycleOwner) {
            if (it) {
                // Only true emissions show the snackbar; false ones are ignored.
                onDeviceRemovalError(SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(SnackbarType.Error, requireContext().getString(R.string.autoon_snackbar_couldnotbeapplied)))
            }
        }
    }

    fun Fragment.setupBackStatusForIncompatibleHiObservers() {
        connectionErrorEventViewModel.removeDeviceInProgressLD.observe(viewLifecycleOwner) {
            // Inverted: a removal in progress (true) passes false to setBackStatus.
            onBackPressedManager.setBackStatus(!it)
        }
    }
}
