/*
 * Shows the connection management screen in Compose and wires its callbacks to two fragment-scoped
 * view models. The stay-connected switch reads `isAlwaysConnectedFlow` and writes back through
 * `changeConnectionType`. Tapping disconnect sends an event at once, then asks for confirmation in
 * a dialog that can't be dismissed from outside. Only accepting that dialog puts
 * `HiManagerModeViewModel` into all-disabled mode and opens the fitting session.
 */
package app.ixsaria.android.ui.devices.connectionmanagement

import android.content.DialogInterface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.connectionmanagement.ConnectionManagementScreen
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ConnectionManagementFragment : Hilt_ConnectionManagementFragment() {

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    private val viewModel: ConnectionManagementViewModel by viewModels()

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    /**
     * A custom factory is needed because this view model is built by the injected factory, not by
     * Hilt's default. The cast is unchecked, so the factory must only be asked for
     * `HiManagerModeViewModel`.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                hiManagerModeViewModelFactory.create() as T
        }
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The switch starts at `false` from `collectAsState` and shows the stored value once
            // the flow emits.
            ConnectionManagementScreen(
                onBackClicked = { navigateBack() },
                stayConnected = viewModel.isAlwaysConnectedFlow.collectAsState(false).value,
                onStayConnectedSwitchChange = viewModel::changeConnectionType,
                onLearnMoreClicked = { openUrlInExternalBrowser(R.string.connectionmanagement_learn_more_link) },
                onDisconnectButtonClicked = {
                    viewModel.sendConnectionManagementDisconnectEvent()
                    showMaterialDialog(
                        titleResId = R.string.devices_connectionmanagement_alert_disconnecthis_title,
                        messageResId = R.string.devices_connectionmanagement_alert_disconnecthis_message,
                        acceptButtonNameResId = R.string.devices_connectionmanagement_alert_disconnecthis_action_confirm,
                        onAccept = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // The dialog is dismissed before the mode change and navigation, so it
                            // doesn't stay attached to the fragment being left.
                            disconnectHis()
                        },
                        cancelButtonNameResId = R.string.common_action_cancel,
                        onCancel = DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        },
                        isDialogCancelable = false
                    )
                }
            )
        }
    }

    /**
     * The mode is set before navigating, so the fitting session opens after all-disabled mode has
     * been requested.
     */
    private fun disconnectHis() {
        hiManagerModeViewModel.setAllDisabledMode()
        navigate(ConnectionManagementFragmentDirections.actionOpenFittingSession())
    }
}
