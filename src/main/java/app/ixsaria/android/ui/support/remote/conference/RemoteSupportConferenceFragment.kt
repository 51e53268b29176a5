/*
 * Runs the remote support video conference screen. Compose state is collected from the conference
 * and connection view models, the conference screen is drawn inside a snackbar host that reflects
 * the fitting state, and user actions go back to the view model or to navigation. In
 * onViewCreated, LiveData observers pass connectivity, Hi connection, battery and phone-call state
 * into the conference view model. The lifecycle callbacks switch a background flag, the
 * keep-screen-on flag and a notification, and restore night mode when the view goes away.
 * dialogHandler is created in onCreateView and must exist before onViewCreated and the finish
 * observer use it.
 */
package app.ixsaria.android.ui.support.remote.conference

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportConferenceScreen
import app.ixsaria.android.compose.ui.support.remote.RemoteSupportConferenceAction
import app.ixsaria.android.compose.ui.support.remote.UiVideoConferenceState
import app.ixsaria.android.extensions.changeKeepScreenOnState
import app.ixsaria.android.extensions.freezeApplicationNightModeSetting
import app.ixsaria.android.extensions.setApplicationNightModeSetting
import app.ixsaria.android.phoneobservers.battery.BatteryStateObserver
import app.ixsaria.android.phoneobservers.calls.PhoneCallStateObserver
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.models.remotesupport.RemoteSupportFittingState
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarType
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ixsaria.android.common.R as StringsR

/**
 * Hilt fills the injected fields when the fragment attaches, so they can be used from onCreateView
 * onward.
 */
@AndroidEntryPoint
class RemoteSupportConferenceFragment : Hilt_RemoteSupportConferenceFragment() {

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var phoneCallStateObserver: PhoneCallStateObserver

    @Inject
    lateinit var batteryStateObserver: BatteryStateObserver

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    lateinit var notificationManager: RemoteSupportNotificationManager

    internal val viewModel: RemoteSupportConferenceViewModel by viewModels()

    private val hiConnectionViewModel: RemoteSupportHiConnectionViewModel by viewModels()

    /**
     * The conference runs in the remote support mode (the only one that starts the remote support
     * component) and leaves to Common; the cast is needed because ViewModelProvider asks for a generic T.
     */
    internal val hiManagerModeViewModel: HiManagerModeViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * modelClass is ignored: whatever class is requested, this factory builds a
             * HiManagerModeViewModel from the injected factory.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return hiManagerModeViewModelFactory.create(onInitialMode = HiManagerMode.RemoteSupport, onLeaveMode = HiManagerMode.Common) as T
            }
        }
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dialogHandler: DialogHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Built here, before super.onCreateView returns, so it exists when onViewCreated starts
        // dialog observation and when the finish observer reads isDialogShowing.
        dialogHandler = RemoteSupportDialogHandler(fragment = this, remoteSupportConferenceViewModel = viewModel)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(fragment = this, appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
            // Starts as false, so the status bar stays hidden until the flow first emits.
            val isConnectionStatusBarVisible =
                viewModel.isConnectionStatusBarVisibleFlow.collectAsState(false)
            // Both sides show NotVisible.NotPaired until their flows emit; reading .value here
            // means any side change recomposes this whole block.
            val hiConnectionState = UiHiConnectionState(
                leftConnectionState = hiConnectionViewModel.uiConnectionStateFlowLeft.collectAsState(
                    ConnectionState.NotVisible.NotPaired
                ).value,
                rightConnectionState = hiConnectionViewModel.uiConnectionStateFlowRight.collectAsState(
                    ConnectionState.NotVisible.NotPaired
                ).value
            )
            val videoConferenceState =
                viewModel.conferenceStateFlow.collectAsState(UiVideoConferenceState())
            // Stays null until the flow emits, and null maps to no snackbar.
            val fittingState = viewModel.conferenceFittingStateFlow.collectAsState(null).value

            // Remembered across recompositions; it starts as null, so no snackbar is shown at
            // first.
            val snackbarConfiguration: MutableState<SnackbarConfiguration?> = remember {
                mutableStateOf(null)
            }
            // Called on each recomposition with the current fitting and connection state. The
            // callback is remembered so its identity stays stable, and writing
            // snackbarConfiguration recomposes BoxWithSnackbar with the new configuration.
            viewModel.updateSnackBar(
                fittingState = fittingState,
                uiConnectionState = hiConnectionState,
                updateSnackBar = remember(this) {
                    { uiFittingState ->
                        val config = convertFittingStateToSnackBarConfiguration(uiFittingState)
                        snackbarConfiguration.value = config
                    }
                }
            )

            // A null configuration shows no snackbar, and the content is drawn either way.
            BoxWithSnackbar(configuration = snackbarConfiguration.value,
                content = {
                    RemoteSupportConferenceFragmentComposeContent(
                        action = this@RemoteSupportConferenceFragment::handleAction,
                        hiConnectionState = hiConnectionState,
                        videoConferenceState = videoConferenceState,
                        isRemoteSupportConnectionStatusBarVisible = isConnectionStatusBarVisible,
                    )
                })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Night mode is frozen for the whole session; onDestroyView restores it with
        // setApplicationNightModeSetting.
        activity.freezeApplicationNightModeSetting()

        // Back stays disabled during the conference; in this fragment only the CancelSession
        // branch of handleAction turns it back on.
        onBackPressedManager.disableBack()
        hiManagerModeViewModel.init()

        // Every observer below is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and is registered again if the view is rebuilt.
        dialogHandler.observeIfDialogNeedsToBeShown()
        setupRemoteSupportViewModelObservers()
        setupConnectivityCheckerObservers()
        setupHiConnectionViewModelObservers()
        setupPhoneStateObserver()
    }

    override fun onResume() {
        super.onResume()
        // Leaving the background keeps the screen on and removes the notification that onPause
        // posted.
        viewModel.setApplicationInBackground(isInBackground = false)
        val activity = requireActivity()
        activity.changeKeepScreenOnState(true)
        notificationManager.cancelNotification()
    }

    override fun onPause() {
        // Mirrors onResume: it marks the app as backgrounded, lets the screen turn off and posts
        // the notification, and super.onPause runs last.
        viewModel.setApplicationInBackground(isInBackground = true)
        val activity = requireActivity()
        activity.changeKeepScreenOnState(false)
        notificationManager.showNotification()
        super.onPause()
    }

    @Composable
    private fun RemoteSupportConferenceFragmentComposeContent(
        action: (RemoteSupportConferenceAction) -> Unit,
        hiConnectionState: UiHiConnectionState,
        videoConferenceState: State<UiVideoConferenceState>,
        isRemoteSupportConnectionStatusBarVisible: State<Boolean>,
    ) {
        // The status bar visibility flag is passed as enabled, so the screen's controls follow
        // that flag.
        RemoteSupportConferenceScreen(
            uiVideoConferenceState = videoConferenceState.value,
            enabled = isRemoteSupportConnectionStatusBarVisible.value,
            uiConnectionState = hiConnectionState,
            screenToShow = viewModel.screenToShow,
            pinCode = viewModel.pinCode,
            actions = action,
            // The video service draws into the conference view's container once it is ready.
            onRequiredViewReady = { container ->
                RemoteSupportServiceWrapper().setViewContainer(
                    container,
                    videoConferenceState.value.isMicrophoneMuted,
                    videoConferenceState.value.isVideoDisabled,
                )
            },
        )
    }

    /**
     * Toggle actions and ConfirmEndSession only ask the view model to act. Navigation to the
     * finish screen happens here only on SessionEnded and otherwise through
     * conferenceFinishedTriggeredLE.
     */
    internal fun handleAction(actions: RemoteSupportConferenceAction) {
        when (actions) {
            RemoteSupportConferenceAction.ConfirmEndSession -> viewModel.endSessionRequested()
            RemoteSupportConferenceAction.SessionEnded -> navigateToSupportFinishFragment()
            RemoteSupportConferenceAction.ToggleCameraType -> viewModel.toggleCameraType()
            RemoteSupportConferenceAction.ToggleMuteState -> viewModel.toggleMuteState()
            RemoteSupportConferenceAction.ToggleVideoState -> viewModel.toggleVideoState()
            RemoteSupportConferenceAction.CancelSession -> {
                // Back is turned on before navigateBack so the earlier screen is not left with
                // back disabled.
                onBackPressedManager.enableBack()
                navigateBack()
            }
        }
    }

    override fun onDestroyView() {
        // Cancels any notification left by onPause and restores the frozen night mode setting
        // before the view is torn down.
        notificationManager.cancelNotification()
        setApplicationNightModeSetting()
        super.onDestroyView()
        // The video view container is detached after super.onDestroyView has run.
        RemoteSupportServiceWrapper().removeViewContainer()
    }

    private fun setupRemoteSupportViewModelObservers() {
        viewModel.conferenceFinishedTriggeredLE.observe(viewLifecycleOwner, Observer {
            // If a dialog is showing when the conference finishes, this emission causes no
            // navigation.
            if (!dialogHandler.isDialogShowing) {
                navigateToSupportFinishFragment()
            }
        })
    }

    /**
     * Maps the fitting state to a snackbar. STARTING gives a persistent info snackbar that stays
     * until it is replaced. STARTED and STOPPED give info snackbars that dismiss themselves. Null
     * gives no snackbar, for example before the flow has emitted.
     */
    private fun convertFittingStateToSnackBarConfiguration(uiFittingState: RemoteSupportFittingState?): SnackbarConfiguration? =
        when (uiFittingState) {
            null -> null
            RemoteSupportFittingState.STARTING -> {
                SnackbarConfiguration.PersistentSnackbarConfiguration(
                    snackbarType = SnackbarType.Info,
                    message = getString(StringsR.string.remotesupport_conference_fittingstate_connecting)
                )
            }
            RemoteSupportFittingState.STARTED -> {
                SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                    snackbarType = SnackbarType.Info,
                    message = getString(StringsR.string.remotesupport_conference_fittingstate_connected)
                )
            }
            RemoteSupportFittingState.STOPPED -> {
                SnackbarConfiguration.AutoDismissibleSnackbarConfiguration(
                    snackbarType = SnackbarType.Info,
                    message = getString(StringsR.string.remotesupport_conference_fittingstate_ended)
                )
            }
        }

    private fun setupConnectivityCheckerObservers() {
        internetConnectivityChecker.connectedStatusLD.observe(
            viewLifecycleOwner,
            Observer { internetConnectivityState ->
                viewModel.updateInternetCallFailed(internetConnectivityState == InternetConnectivityState.OFF)
            }
        )
        // The raw connectivity info is passed on unchanged to the view model.
        internetConnectivityChecker.connectivityInfoLD.observe(
            viewLifecycleOwner,
            Observer { info ->
                viewModel.setInternetConnectivityInfo(info)
            }
        )
    }

    private fun setupHiConnectionViewModelObservers() {
        hiConnectionViewModel.areAllNormalLD.observe(viewLifecycleOwner, Observer {
            // The all-normal flag is passed straight through as the connection-established flag.
            viewModel.isHisConnectionEstablished(it)
        })
        hiConnectionViewModel.areAllDisconnectedLD.observe(viewLifecycleOwner, Observer {
            // The flag is inverted: the Hi devices count as ready for fitting unless all are
            // disconnected. With one side connected and the other disconnected, areAllDisconnected
            // is false, so true is passed.
            viewModel.areHisReadyForFitting(it.not())
        })
    }

    private fun setupPhoneStateObserver() {
        // Each battery update and each change in whether a phone call is connected is forwarded to
        // the view model as it arrives.
        batteryStateObserver.phoneBatteryLD.observe(
            viewLifecycleOwner,
            Observer { viewModel.setPhoneBattery(it) }
        )
        phoneCallStateObserver.isPhoneCallConnectedLD().observe(
            viewLifecycleOwner,
            Observer { viewModel.setIsPhoneCallConnected(it) }
        )
    }

    private fun navigateToSupportFinishFragment() {
        // Set before navigate, so the view model already knows the user is leaving when the view
        // is torn down. This is reached from the SessionEnded action and from the
        // conference-finished observer.
        viewModel.leavingRemoteSupport = true
        navigate(RemoteSupportConferenceFragmentDirections.actionOpenRemoteSupportFinishFragment())
    }
}
