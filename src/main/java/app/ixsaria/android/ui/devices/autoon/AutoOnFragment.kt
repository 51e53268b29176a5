/*
 * Hosts the AutoOn device-feature screen as a Compose-rendered fragment that delegates shared
 * device-feature behaviour to DeviceFeatureContext. The fragment turns AutoOnViewModel flows into
 * UI state: the error flow drives a snackbar, uiState feeds AutoOnScreen, and a boolean flow shows
 * or hides the info bottom sheet. User actions on the screen go back to the view model as
 * callbacks.
 */
package app.ixsaria.android.ui.devices.autoon

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.autoon.AutoOnScreen
import app.ixsaria.android.ui.devices.common.DeviceFeatureContext
import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import app.ixsaria.android.ui.devices.common.DeviceFeatureStrings
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigateBack
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AutoOnFragment : Hilt_AutoOnFragment(), DeviceFeatureContext {
    override val viewModel: AutoOnViewModel by viewModels()
    /**
     * Supplies the string resources that the shared DeviceFeatureContext code uses for its
     * mismatch, out-of-sync and reading-error texts. Within this class, only
     * updateErrorStringResId is read, for the snackbar message.
     */
    override val deviceFeatureStrings = DeviceFeatureStrings(
        mismatchTitle = R.string.autoon_mismatch_title,
        mismatchDescription = R.string.autoon_mismatch_description,
        mismatchButton = R.string.autoon_mismatch_button,
        outOfSyncTitle = R.string.autoon_alert_outofsync_title,
        outOfSyncDescription = R.string.autoon_alert_outofsync_message,
        outOfSyncButton = R.string.autoon_alert_outofsync_confirm,
        readingErrorTitle = R.string.autoon_alert_readingerror_title,
        readingErrorDescription = R.string.autoon_alert_readingerror_message,
        readingErrorButton = R.string.autoon_alert_readingerror_confirm,
        updateErrorStringResId = R.string.autoon_snackbar_couldnotbeapplied
    )

    /**
     * Both dialogs start as null and are required by DeviceFeatureContext. No code in this class
     * assigns or shows them.
     */
    override var infoAlertDialog: AlertDialog? = null
    override var errorAlertDialog: AlertDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the fragment's view already exists when the shared
        // device-feature setup starts.
        setupDeviceFeatureFragment()
    }

    @Composable
    override fun ComposeContent() {
        val deviceFeatureError by viewModel.deviceFeatureErrorFlow.collectAsState(null)
        // The remember call keeps one holder across recompositions. The assignment below rewrites
        // the holder on every recomposition.
        val snackbarState = remember { mutableStateOf<SnackbarConfiguration?>(null) }
        // Only UPDATE_ERROR produces a snackbar. A null value or any other DeviceFeatureError sets
        // the configuration to null, so BoxWithSnackbar gets no snackbar to show.
        snackbarState.value = if (deviceFeatureError == DeviceFeatureError.UPDATE_ERROR) {
            SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                snackbarType = SnackbarType.Error,
                message = getString(deviceFeatureStrings.updateErrorStringResId)
            )
        } else {
            null
        }

        AppTheme(
            appThemeSurfaceType = AppThemeSurfaceType.SMOKED
        ) {
            BoxWithSnackbar(configuration = snackbarState.value) {
                // Collecting with a null initial value means AutoOnScreen receives a null state
                // until the view model emits its first uiState.
                val uiState by viewModel.uiState.collectAsState(null)
                val displayInfoBottomSheet by viewModel.displayInfoBottomSheetFlow.collectAsState(false)

                AutoOnScreen(
                    showInfoButton = true,
                    onBackClicked = { navigateBack() },
                    onInfoClicked = viewModel::infoButtonClicked,
                    state = uiState,
                    onSwitchValueChange = { checked -> viewModel.onCheckChanged(checked) }
                )

                // The sheet stays in the composition while the flow emits true. Dismissing it only
                // reports the event through onInfoBottomSheetDismissed, so the flow decides
                // whether the sheet goes away.
                if (displayInfoBottomSheet) {
                    AutoOnFragmentBottomSheet {
                        viewModel.onInfoBottomSheetDismissed()
                    }
                }
            }
        }
    }
}
