/*
 * Hosts the remote support home screen: Compose content sends user actions here, and the fragment
 * turns them into permission requests, view model calls, navigation or a tips bottom sheet.
 * Starting a session runs in a chain: the StartSession action asks for permissions, and only a
 * full grant lets the view model try to start with a connection check. The view model's event
 * streams then either open one of several blocking dialogs or navigate to the conference screen.
 * Internet and Bluetooth state are fed into the view model and the mode view model. All dialogs
 * share currentDialog, so at most one is open at a time.
 */
package app.ixsaria.android.ui.support.remote.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import app.ixsaria.android.bluetooth.BluetoothManager
import app.ixsaria.android.bluetooth.BluetoothState
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportHomeAction
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportHomeInfoLayout
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportHomeScreen
import app.ixsaria.android.permissions.PermissionGrantStatusCallback
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.ui.support.remote.RemoteSupportPermissionHelper
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RemoteSupportHomeFragment : Hilt_RemoteSupportHomeFragment() {

    /**
     * Assigned in onCreate; the StartSession action reads it, and reading it before assignment
     * would throw.
     */
    private lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Inject
    lateinit var bluetoothManager: BluetoothManager

    private val viewModel: RemoteSupportHomeViewModel by viewModels()
    /**
     * Built through the injected assisted factory with HiManagerMode.Common as its starting
     * argument.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create(HiManagerMode.Common)
    }

    /**
     * Only ALL_GRANTED goes on to start a session; any other status silently does nothing here.
     */
    private val permissionStatusCallback = PermissionGrantStatusCallback {
        if (it == PermissionRequester.PermissionGrantStatus.ALL_GRANTED) {
            viewModel.tryStartSessionWithConnectionCheck()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the requester exists before any of the fragment's own
        // creation work.
        permissionRequester = RemoteSupportPermissionHelper.createPermissionRequester(this, permissionStatusCallback)
        super.onCreate(savedInstanceState)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // Held with remember, so the sheet's open state lives only as long as this
            // composition.
            val isShowTips = remember { mutableStateOf(false) }
            val progressVisible = viewModel.progressVisible
            RemoteSupportHomeScreen(
                showSpinner = progressVisible,
                actions = { action ->
                    when (action) {
                        RemoteSupportHomeAction.GoBack -> navigateBack()
                        // Cancels the pending start job in the view model instead of leaving the
                        // screen.
                        RemoteSupportHomeAction.EndSession -> viewModel.cancelStartSessionJob()
                        // Does not start the session directly; permissionStatusCallback does that
                        // once every permission is granted.
                        RemoteSupportHomeAction.StartSession -> permissionRequester.request()
                        RemoteSupportHomeAction.OpenTips -> isShowTips.value = true
                    }
                },
            )
            if (isShowTips.value) {
                // The sheet can be closed by dismissing it or by the layout's close button, and
                // both reset the flag.
                DynamicBottomSheet(
                    onDismiss = { isShowTips.value = false },
                ) {
                    RemoteSupportHomeInfoLayout(onCloseClick = { isShowTips.value = false })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a spinner left over from an earlier start attempt is
        // cleared when the view is rebuilt.
        viewModel.hideProgress()
        hiManagerModeViewModel.init()
        setupConnectivityCheckerObserver()
        setupViewModelObservers()
    }

    private fun setupConnectivityCheckerObserver() {
        // All observers here use viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view.
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) {
            // Only the ON state counts as connected; every other state is passed as false.
            viewModel.updateInternetConnectivity(it == InternetConnectivityState.ON)
        }
        internetConnectivityChecker.networkTypeLD.observe(viewLifecycleOwner) {
            viewModel.networkType = it
        }
        // Attached to the fragment's own lifecycle rather than the view's.
        lifecycle.addObserver(bluetoothManager.bluetoothLifecycleObserver)
        bluetoothManager.bluetoothStateLD.observe(viewLifecycleOwner) {
            // OFF disables all modes and TURNING_ON restores common mode; any other state leaves
            // the mode as it is.
            when (it) {
                BluetoothState.OFF -> hiManagerModeViewModel.setAllDisabledMode()
                BluetoothState.TURNING_ON -> hiManagerModeViewModel.setCommonMode()
                else -> {
                    // do nothing
                }
            }
        }
    }

    private fun setupViewModelObservers() {
        // Each event opens exactly one dialog, except the start event, which navigates to the
        // conference screen with both arguments false.
        viewModel.showHiDisconnectedLE.observe(viewLifecycleOwner) { showHiDisconnectedDialog() }
        viewModel.startRemoteSupportSessionLE.observe(viewLifecycleOwner) {
            navigate(RemoteSupportHomeFragmentDirections.actionOpenRemoteSupportConferenceFragment(false, false))
        }
        viewModel.internetConnectionOffLE.observe(viewLifecycleOwner) { showInternetConnectionOffDialog() }
        viewModel.rendezvousIdsNotValidLE.observe(viewLifecycleOwner) { showRemoteSupportNotAvailableErrorDialog() }
        viewModel.showServerErrorLE.observe(viewLifecycleOwner) { showServerErrorDialog() }
        viewModel.showWifiConnectionWarningDialogLE.observe(viewLifecycleOwner) { showWifiConnectionWarningDialog() }
    }

    /**
     * Non-null while a dialog opened through showCurrentDialog is on screen; the callback passed
     * to the builder sets it back to null.
     */
    private var currentDialog: AlertDialog? = null

    /**
     * The dialog cannot be cancelled, so the OK button is the only way to close it, and that path
     * also clears currentDialog.
     */
    private fun showInternetConnectionOffDialog() {
        showCurrentDialog {
            showMaterialDialog(
                titleResId = R.string.remote_support_conference_internet_connection_off_title,
                messageResId = R.string.remote_support_conference_internet_connection_off_message,
                acceptButtonNameResId = R.string.common_action_ok,
                onAccept = { dialog, _ ->
                    dialog.dismiss()
                    it.invoke()
                },
                isDialogCancelable = false,
            )
        }
    }

    private fun showRemoteSupportNotAvailableErrorDialog() {
        showCurrentDialog {
            showMaterialDialog(
                titleResId = R.string.remotesupport_notavailable_alert_title,
                messageResId = R.string.remotesupport_notavailable_alert_message,
                acceptButtonNameResId = R.string.common_action_ok,
                onAccept = { dialog, _ ->
                    dialog.dismiss()
                    it.invoke()
                },
                isDialogCancelable = false,
            )
        }
    }

    private fun showHiDisconnectedDialog() {
        showCurrentDialog {
            showMaterialDialog(
                titleResId = R.string.remotesupport_hidisconnected_alert_title,
                messageResId = R.string.remotesupport_hidisconnected_alert_message,
                acceptButtonNameResId = R.string.common_action_ok,
                onAccept = { dialog, _ ->
                    dialog.dismiss()
                    it.invoke()
                },
                isDialogCancelable = false,
            )
        }
    }

    private fun showServerErrorDialog() {
        showCurrentDialog {
            showMaterialDialog(
                titleResId = R.string.remotesupport_servererror_alert_title,
                messageResId = R.string.remotesupport_servererror_alert_message,
                acceptButtonNameResId = R.string.common_action_ok,
                onAccept = { dialog, _ ->
                    dialog.dismiss()
                    it.invoke()
                },
                isDialogCancelable = false,
            )
        }
    }

    /**
     * Both buttons start the session without the connection check; the second one also turns this
     * warning off for later attempts before starting.
     */
    private fun showWifiConnectionWarningDialog() {
        showCurrentDialog {
            showMaterialDialog(
                titleResId = R.string.remotesupport_usingwifi_alert_title,
                messageResId = R.string.remotesupport_usingwifi_alert_message,
                acceptButtonNameResId = R.string.remote_support_join_lobby_rationale_accept_button,
                onAccept = { dialog, _ ->
                    viewModel.tryStartSessionSkipConnectionCheck()
                    dialog.dismiss()
                    it.invoke()
                },
                cancelButtonNameResId = R.string.remotesupport_usingwifi_alert_button_dont_show_again,
                onCancel = { dialog, _ ->
                    viewModel.setWifiConnectionWarningDialogDisabled()
                    viewModel.tryStartSessionSkipConnectionCheck()
                    dialog.dismiss()
                    it.invoke()
                },
                isDialogCancelable = false,
            )
        }
    }

    /**
     * The builder gets a callback that clears currentDialog and must call it when its dialog
     * closes. If a dialog is already open, a new request is dropped, not queued: for example, a
     * server error event that arrives while the Wi-Fi warning is showing never opens its own
     * dialog.
     */
    private fun showCurrentDialog(dialog: (callback: () -> Unit) -> AlertDialog) {
        if (currentDialog == null) {
            currentDialog = dialog { currentDialog = null }
        }
    }
}
