/*
 * Shows dialogs for one device feature in response to its view model and to the paired-device
 * connection state. setupDeviceFeatureFragment must run once the fragment has a view, because it
 * observes with viewLifecycleOwner. It sends read errors, mismatch results and disconnection to
 * the private helpers. infoAlertDialog holds the mismatch notice and errorAlertDialog holds
 * blocking errors. Each helper cancels the dialog it would cover before showing its own.
 */
package app.ixsaria.android.ui.devices.common

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.android.R
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.common.showDevicesDisconnectedForDevicesTabDialog
import app.ixsaria.android.ui.home.common.ErrorManagementContext
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.showMaterialDialog

interface DeviceFeatureContext : ErrorManagementContext {

    val viewModel: DeviceFeatureViewModel

    val deviceFeatureStrings: DeviceFeatureStrings

    /**
     * Holds the current non-blocking notice so a later dialog from this context can cancel it
     * first.
     */
    var infoAlertDialog: AlertDialog?

    fun Fragment.setupDeviceFeatureFragment() {
        val hiConnectionViewModel: HiConnectionViewModel by viewModels()
        viewModel.deviceFeatureErrorLD.observe(viewLifecycleOwner) {
            // Only READ_ERROR opens a dialog here; UPDATE_ERROR and NONE do nothing.
            if (it == DeviceFeatureError.READ_ERROR) showReadingErrorDialog()
        }
        viewModel.isMismatchResolvedLD.observe(viewLifecycleOwner) {
            when (it) {
                MismatchSyncStatus.MISMATCH_FIXED -> showMismatchResolvedDialog()
                MismatchSyncStatus.MISMATCH_FIX_FAILED -> showOutOfSyncDialog()
                else -> {}
            }
        }
        hiConnectionViewModel.areNotAllPairedHisConnectedLD.observe(viewLifecycleOwner) { areNotAllPairedHisConnected ->
            if (areNotAllPairedHisConnected) {
                // Disconnection overrides everything: both slots are cleared without checking
                // isErrorDisplayed, so this dialog replaces any read or out-of-sync error already
                // shown.
                errorAlertDialog?.cancel()
                infoAlertDialog?.cancel()
                errorAlertDialog = showDevicesDisconnectedForDevicesTabDialog()
            }
        }
    }

    private fun Fragment.showMismatchResolvedDialog() {
        // Cancelling the previous notice keeps repeated MISMATCH_FIXED events from stacking
        // identical dialogs.
        infoAlertDialog?.cancel()
        infoAlertDialog = showMaterialDialog(
            deviceFeatureStrings.mismatchTitle,
            deviceFeatureStrings.mismatchDescription,
            deviceFeatureStrings.mismatchButton,
            { d, _ -> d?.dismiss() }
        )
    }

    private fun Fragment.showOutOfSyncDialog() {
        showDeviceFeatureErrorDialog(
            this,
            deviceFeatureStrings.outOfSyncTitle,
            deviceFeatureStrings.outOfSyncDescription,
            deviceFeatureStrings.outOfSyncButton,
        )
    }

    private fun Fragment.showReadingErrorDialog() {
        showDeviceFeatureErrorDialog(
            this,
            deviceFeatureStrings.readingErrorTitle,
            deviceFeatureStrings.readingErrorDescription,
            deviceFeatureStrings.readingErrorButton,
        )
    }

    // Closing the error dialog takes the user back to the devices screen
    private fun showDeviceFeatureErrorDialog(
        fragment: Fragment,
        @StringRes title: Int? = null,
        @StringRes description: Int? = null,
        buttonText: Int
    ) {
        // If ErrorManagementContext reports an error already shown, the new one is dropped rather
        // than stacked over it.
        if (isErrorDisplayed()) return
        infoAlertDialog?.cancel()
        // The dialog is not cancelable, so it can only close through this button handler, which
        // always navigates away.
        errorAlertDialog = fragment.showMaterialDialog(
            title,
            description,
            buttonText,
            { d, _ ->
                fragment.navigate(R.id.action_open_devicesFragment)
                d.dismiss()
            },
            isDialogCancelable = false
        )
    }
}
