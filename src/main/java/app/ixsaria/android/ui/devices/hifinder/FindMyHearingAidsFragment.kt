/*
 * Shows the hearing aid finder screen in Compose and connects it to a view model and an event
 * logger. The view model's flows for the enabled switch, current location, left and right map
 * information and RSSI are collected as state and passed to FindMyHearingAidsScreen, and user
 * actions on the screen call back into the view model. Turning the feature on goes through the
 * view model. When the view model emits tryToEnableHiFinderLE, location permissions are requested,
 * and the feature is enabled only if all of them are granted. Turning the feature off first needs
 * the user to confirm in a dialog. Connectivity from the checker is pushed into the view model,
 * and the screen reads it back as LiveData.
 */
package app.ixsaria.android.ui.devices.hifinder

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.ixsaria.android.common.R
import app.ixsaria.android.componentmanager.LocationPermissionSubscriptionManager
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.hifinder.FindMyHearingAidsScreen
import app.ixsaria.android.compose.ui.devices.hifinder.FindMyHearingAidsSettings
import app.ixsaria.android.compose.ui.devices.hifinder.RssiObservingConfig
import app.ixsaria.android.permissions.PermissionRequester
import app.ixsaria.android.permissions.requireLocationFlow
import app.ixsaria.data.extensions.sendHiFinderBackButtonPressedEvent
import app.ixsaria.data.extensions.sendHiFinderCloseBottomSheetEvent
import app.ixsaria.data.extensions.sendHiFinderSelectHearingAidEvent
import app.ixsaria.data.extensions.sendHiFinderSelectHearingAidOnMapEvent
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.extensions.navigateBack
import app.ixsaria.ui.common.extensions.showMaterialDialog
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityChecker
import app.ixsaria.ui.common.internetconnectivity.InternetConnectivityState
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class FindMyHearingAidsFragment : Hilt_FindMyHearingAidsFragment() {

    @Inject
    lateinit var internetConnectivityChecker: InternetConnectivityChecker

    @Inject
    lateinit var locationPermissionSubscriptionManager: LocationPermissionSubscriptionManager

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var eventLogger: EventLogger

    private val viewModel: FindMyHearingAidsViewModel by viewModels()

    // Built through the assisted factory in the common hearing aid manager mode
    private val hiManagerModeViewModel: HiManagerModeViewModel by viewModels {
        // The factory ignores modelClass and always builds the Common mode instance. The unchecked
        // cast holds only because this delegate only ever asks for HiManagerModeViewModel.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return hiManagerModeViewModelFactory.create(HiManagerMode.Common) as T
            }
        }
    }

    private lateinit var permissionRequester: PermissionRequester

    /**
     * Any status other than ALL_GRANTED does nothing, so the feature stays off when location
     * permission is partly or fully denied.
     */
    private val permissionStatusCallback = { status: PermissionRequester.PermissionGrantStatus ->
        if (status == PermissionRequester.PermissionGrantStatus.ALL_GRANTED) {
            viewModel.enableFindMyHearingAids(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set in onCreate so the lateinit field exists before the observer in
        // onViewCreated can call request(). Reading it earlier would throw.
        permissionRequester = PermissionRequester.Builder().requireLocationFlow()
            .build(this, permissionStatusCallback)
        // The manager gets this fragment's lifecycle events from here on.
        lifecycle.addObserver(locationPermissionSubscriptionManager)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs each time a view is created, before the base class builds the view.
        hiManagerModeViewModel.init()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Composable
    override fun ComposeContent() {
        AppTheme(AppThemeSurfaceType.DEFAULT) {
            // The initial values, false here and null below, are shown until each flow emits. The
            // screen has to cope with null location, side information and RSSI.
            val findMyHearingAidsEnabled by viewModel.isFindMyHearingAidsEnabledFlow.collectAsState(
                false
            )

            val currentLocation by viewModel.deviceCurrentLocationFlow.collectAsState(null)

            val leftMapHiInformation by viewModel.leftMapHiInformationFlow.collectAsState(null)
            val rightMapHiInformation by viewModel.rightMapHiInformationFlow.collectAsState(null)

            val rssiValue by viewModel.rssiValueFlow.collectAsState(null)

            // Keying remember on the fragment keeps these lambdas as the same instances across
            // recompositions. The screen then gets stable callbacks instead of new ones on every
            // pass.
            val onBackClickLambda: () -> Unit = remember(this@FindMyHearingAidsFragment) {
                {
                    eventLogger.sendHiFinderBackButtonPressedEvent()
                    navigateBack()
                }
            }

            val onSwitchChanged: (Boolean) -> Unit =
                remember(this@FindMyHearingAidsFragment) {
                    { status: Boolean ->
                        when (status) {
                            // Switching on goes straight to the view model. Switching off only
                            // opens the dialog, so the switch keeps the value the flow reports
                            // until the user accepts.
                            true -> viewModel.enableFindMyHearingAidsSwitchChanged(status)
                            false -> confirmDecision()
                        }
                    }
                }

            val settings = FindMyHearingAidsSettings(
                isEnabled = findMyHearingAidsEnabled,
                onSwitchChanged = onSwitchChanged
            )

            val onMapReady: () -> Unit = remember(this@FindMyHearingAidsFragment) {
                { viewModel.setMapReadyToUse() }
            }

            // Selecting a side starts RSSI observation for it, and the readings come back through
            // rssiValueFlow into rssiObservingConfig.
            val onStartObservingRssi: (HiSide) -> Unit =
                remember(this@FindMyHearingAidsFragment) {
                    { viewModel.startObservingRssi(it) }
                }

            // Runs when no hearing aid is selected any more. It stops observing RSSI and logs that
            // the bottom sheet was closed.
            val onStopObservingRssi: () -> Unit = remember(this@FindMyHearingAidsFragment) {
                {
                    viewModel.stopObservingRssi()
                    eventLogger.sendHiFinderCloseBottomSheetEvent()
                }
            }
            val rssiObservingConfig = RssiObservingConfig(
                rssiValue = rssiValue,
                onHiSelected = onStartObservingRssi,
                onNoHiSelected = onStopObservingRssi,
            )

            // A null side is a deselection, which is not logged.
            val onSelectHearingAid: (HiSide?, Boolean) -> Unit = remember(this@FindMyHearingAidsFragment) {
                { side, onMap ->
                    if (side == null) {
                        // No-op branch. Deselection is neither logged nor passed on.
                        Unit
                    } else if (onMap) {
                        eventLogger.sendHiFinderSelectHearingAidOnMapEvent(side)
                    } else {
                        eventLogger.sendHiFinderSelectHearingAidEvent(side)
                    }
                }
            }

            // The default of true means the screen shows no offline state until the LiveData first
            // emits.
            val internetConnected by viewModel.internetConnectivityLD.observeAsState(true)

            FindMyHearingAidsScreen(
                onBackClicked = onBackClickLambda,
                findMyHearingAidsSettings = settings,
                onFirstLayout = onMapReady,
                deviceCurrentLocation = currentLocation,
                leftHiInformation = leftMapHiInformation,
                rightHiInformation = rightMapHiInformation,
                rssiObservingConfig = rssiObservingConfig,
                onSideSelected = onSelectHearingAid,
                isInternetAvailable = internetConnected,
            )
        }
    }

    // Asks the user to confirm before location tracking is turned off
    private fun confirmDecision() {
        // No decline handler is passed, so cancelling leaves tracking enabled and the switch
        // unchanged.
        showMaterialDialog(
            titleResId = R.string.hifinder_location_tracking_turning_off_dialog_title,
            messageResId = R.string.hifinder_location_tracking_turning_off_dialog_message,
            acceptButtonNameResId = R.string.common_action_ok,
            onAccept = { _: DialogInterface, _: Int ->
                viewModel.enableFindMyHearingAidsSwitchChanged(false)
            },
            declineButtonNameResId = R.string.common_action_cancel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every emission starts a permission request, and the outcome arrives in
        // permissionStatusCallback. It is observed with viewLifecycleOwner so the observer goes
        // away with the view.
        viewModel.tryToEnableHiFinderLE.observe(viewLifecycleOwner) { permissionRequester.request() }

        // Every state other than ON is reported to the view model as disconnected.
        internetConnectivityChecker.connectedStatusLD.observe(viewLifecycleOwner) { state ->
            viewModel.updateInternetConnectivity(state == InternetConnectivityState.ON)
        }
    }
}
