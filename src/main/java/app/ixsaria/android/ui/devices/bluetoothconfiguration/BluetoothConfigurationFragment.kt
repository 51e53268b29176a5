package app.ixsaria.android.ui.devices.bluetoothconfiguration

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.bluetoothconfiguration.BluetoothConfigurationScreen
import app.ixsaria.android.ui.devices.common.DeviceFeatureContext
import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import app.ixsaria.android.ui.devices.common.DeviceFeatureStrings
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates the Hilt_ base class, so this annotation and that superclass must be kept
 * together.
 */
@AndroidEntryPoint
class BluetoothConfigurationFragment : Hilt_BluetoothConfigurationFragment(), DeviceFeatureContext {

    override val viewModel: BluetoothConfigurationViewModel by viewModels()

    /**
     * The arguments are positional, so their order must match the parameters of
     * DeviceFeatureStrings.
     */
    override val deviceFeatureStrings =
        DeviceFeatureStrings(
            R.string.bluetoothphonecall_mismatch_title,
            R.string.bluetoothphonecall_mismatch_description,
            R.string.bluetoothphonecall_mismatch_button,
            R.string.bluetoothphonecall_alert_outofsync_title,
            R.string.bluetoothphonecall_alert_outofsync_message,
            R.string.bluetoothphonecall_alert_outofsync_confirm,
            R.string.bluetoothphonecall_alert_readingerror_title,
            R.string.bluetoothphonecall_alert_readingerror_message,
            R.string.bluetoothphonecall_alert_readingerror_confirm,
            R.string.bluetoothphonecall_snackbar_couldnotbeapplied
        )

    override var infoAlertDialog: AlertDialog? = null
    override var errorAlertDialog: AlertDialog? = null

    @Composable
    override fun ComposeContent() {

        // Each of these reads false until its LiveData emits a value.
        val canFeatureCurrentlyBeUpdated by viewModel.canFeatureCurrentlyBeUpdatedLD.observeAsState(
            false
        )
        val isFeatureDisabled by viewModel.isFeatureDisabledLD.observeAsState(false)
        val isFeatureEnabled by viewModel.isFeatureEnabledLD.observeAsState(false)
        val displayInfoBottomSheet by viewModel.displayInfoBottomSheetFlow.collectAsState(false)
        // Starts as true, so the screen stays disabled until the flow emits its first value.
        val isUpdateInProgress by viewModel.isUpdateInProgressFlow.collectAsState(true)
        val deviceFeatureError by viewModel.deviceFeatureErrorFlow.collectAsState(null)

        val snackbarConfiguration =
            remember { mutableStateOf<SnackbarConfiguration?>(null) }

        // This runs again on every recomposition. Only UPDATE_ERROR shows a snackbar; any other
        // error or null clears it.
        snackbarConfiguration.value = if (deviceFeatureError == DeviceFeatureError.UPDATE_ERROR) {
            SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                snackbarType = SnackbarType.Error,
                message = getString(deviceFeatureStrings.updateErrorStringResId)
            )
        } else {
            null
        }
        AppTheme(
            fragment = this,
            appThemeSurfaceType = AppThemeSurfaceType.SMOKED
        ) {
            // Root element
            BoxWithSnackbar(
                configuration = snackbarConfiguration.value
            ) {
                // Screen content
                BluetoothConfigurationScreen(
                    isToolbarEnabled = !isUpdateInProgress,
                    onBackClicked = { this.navigateBack() },
                    onInfoClicked = viewModel::infoButtonClicked,
                    canFeatureCurrentlyBeUpdated = canFeatureCurrentlyBeUpdated,
                    isFeatureDisabled = isFeatureDisabled,
                    isFeatureEnabled = isFeatureEnabled,
                    onCheckedChange = viewModel::onCheckChanged
                )
                // Info bottom sheet
                if (displayInfoBottomSheet) {
                    // Dismissal is only reported to the view model. The sheet stays on screen
                    // until displayInfoBottomSheetFlow emits false.
                    BluetoothConfigurationBottomSheet(
                        onCloseButtonClicked = viewModel::onInfoBottomSheetDismissed
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called after super.onViewCreated, so the fragment's view already exists when the
        // feature setup runs.
        setupDeviceFeatureFragment()
    }
}
