/*
 * Hosts the devices home screen and decides, from a view-model flow, whether to show a temporary
 * landing screen that leads into pairing or the full device home with cards, battery and
 * connection states, a snackbar and two bottom sheets. Setup follows the fragment lifecycle:
 * onCreate registers the OTA update check, onCreateView initialises the manager-mode view model,
 * onViewCreated starts the connection, dialog and Bluetooth observers, and onStart asks to connect
 * the hearing aids. Clicks on the home screen's list arrive as DeviceListClickEvent values and
 * become navigation actions or a bottom sheet.
 */
package app.ixsaria.android.ui.devices.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ixsaria.android.bluetooth.BluetoothManager
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.TemporalLanding
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetContentItem
import app.ixsaria.android.compose.common.views.bottomsheet.BottomSheetStickyClose
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.home.DevicesHomeScreen
import app.ixsaria.android.compose.ui.home.bottomsheets.FixConnectionIssuesBottomSheetContent
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule
import app.ixsaria.android.ui.StaticSupportLinkContext
import app.ixsaria.android.ui.common.battery.BatteryLevelViewModel
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel
import app.ixsaria.android.ui.common.bluetooth.BluetoothContext
import app.ixsaria.android.ui.common.connection.FenixSnackbarConnectionViewModel
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel
import app.ixsaria.android.ui.common.connection.setupSnackbarContext
import app.ixsaria.android.ui.common.hierrorhandling.HiEventsDialogHandler
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.AuracastBroadcast
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.AutoOn
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.BluetoothStreaming
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.ConnectionManagement
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.FindMyHearingAids
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.HandsFreeCall
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.ProductInformation
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.ProgramManagement
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.Reminders
import app.ixsaria.android.ui.devices.home.DeviceListClickEvent.TapControl
import app.ixsaria.android.utils.startHiConnecting
import app.ixsaria.data.extensions.sendHiFinderLocateHearingAidsEvent
import app.ixsaria.data.extensions.sendPairingWorkflowStartedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.extensions.navigate
import app.ixsaria.ui.common.extensions.openUrlInExternalBrowser
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.DialogHandler
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.IncompatibleHiContext
import app.ixsaria.ui.common.ui.common.ota.setupOtaUpdateAvailabilityCheckContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements the Bluetooth, incompatible-HI and support-link contexts, whose members are supplied
 * by the overriding view models and injected fields below.
 */
@AndroidEntryPoint
class DevicesFragment :
    Hilt_DevicesFragment(),
    BluetoothContext,
    IncompatibleHiContext,
    StaticSupportLinkContext {

    internal val devicesViewModel: DevicesViewModel by viewModels()
    private val hiConnectionViewModel: HiConnectionViewModel by viewModels()
    private val batteryLevelViewModel: BatteryLevelViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so other fragments in the same activity
     * share its snackbar connection state.
     */
    private val snackbarConnectionViewModel: FenixSnackbarConnectionViewModel by activityViewModels()
    override val connectionErrorEventViewModel: HiConnectionErrorEventViewModel by viewModels()
    private val lowBatteryWarningViewModel: LowBatteryWarningViewModel by viewModels()
    /**
     * Built lazily from the injected factory, so the first access must come after Hilt injection;
     * here it happens in onCreateView.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }

    /**
     * These three override context members and are filled by Hilt before they are used.
     */
    @Inject override lateinit var bluetoothDependentLifecycleObserverFactory: BluetoothDialogLifecycleObserverModule.Factory
    @Inject override lateinit var bluetoothManager: BluetoothManager
    @Inject override lateinit var onBackPressedManager: OnBackPressedManager
    @Inject lateinit var eventLogger: EventLogger
    @Inject lateinit var exceptionLogger: ExceptionLogger
    @Inject lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    // A new handler is created on every access.
    private val dialogHandler: DialogHandler
        get() = HiEventsDialogHandler(
            this,
            lowBatteryWarningViewModel,
            connectionErrorEventViewModel,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupOtaUpdateAvailabilityCheckContext(this)
    }

    @Composable
    override fun ComposeContent() {
        // The flow starts as false, so the landing screen shows until it emits true: false gives
        // show = true, and an emitted true gives show = false and the home screen.
        val showTemporalLandingScreen =
            devicesViewModel.hideTemporaryDeviceLandingScreenState
                .collectAsState(initial = false).value.not()

        if (showTemporalLandingScreen) {
            AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
                TemporalLanding {
                    // The pairing-start event is logged before navigating, so it is recorded even
                    // if navigation changes the screen.
                    eventLogger.sendPairingWorkflowStartedEvent()
                    navigate(DevicesFragmentDirections.actionOpenPairingFlow())
                }
            }
        } else {
            AppTheme(this, AppThemeSurfaceType.SMOKED, "surfaceVariant") {
                val hiPictureInformation = devicesViewModel.hiPictureInformationFlow
                    .collectAsState(initial = null)
                val cardsConfiguration = devicesViewModel.cardsConfigurationFlow
                    .collectAsState()
                // Remembered flags keep their values across recompositions: one drives the
                // connection-issues sheet, the other the hands-free sheet.
                val dynamicBottomSheet = remember { mutableStateOf(false) }
                val snackbarConfiguration =
                    remember { mutableStateOf<SnackbarConfiguration?>(null) }
                val stickyBottomSheet = remember { mutableStateOf(false) }
                // Runs once each time this branch enters composition, so the snackbar wiring is
                // not repeated on every recomposition.
                LaunchedEffect(Unit) {
                    with(this@DevicesFragment) {
                        // The first lambda puts each emitted snackbar configuration into state;
                        // the second runs when the disconnected snackbar's action is clicked and
                        // opens the connection-issues sheet.
                        observeSnackbarMessage({ snackbarConfiguration.value = it }) {
                            dynamicBottomSheet.value = true
                        }
                    }
                }
                if (dynamicBottomSheet.value) {
                    // Dismissing the sheet resets its flag, so the sheet leaves composition until
                    // the flag is set again.
                    DynamicBottomSheet(
                        onDismiss = { dynamicBottomSheet.value = false }
                    ) {
                        bottomSheetContent(dynamicBottomSheet)
                    }
                }
                if (stickyBottomSheet.value) {
                    // Static content explaining why hands-free calls are disabled; it opens only
                    // through the HandsFreeCall branch of the click handler.
                    BottomSheetStickyClose(
                        listOf(
                            BottomSheetContentItem.Title(
                                R.string.bluetoothphonecall_disabled_bottomsheet_title,
                                paddings = PaddingValues(top = FenixSpaces.spacing24dp),
                            ),
                            BottomSheetContentItem.LongDescription(
                                R.string.bluetoothphonecall_disabled_bottomsheet_explanation,
                            ),
                        ),
                        onDismiss = { stickyBottomSheet.value = false },
                    )
                }
                BoxWithSnackbar(snackbarConfiguration.value) {
                    // The map is keyed by HiSide; a side with no entry falls back to NotPaired, so
                    // a map holding only LEFT shows the right aid as not paired.
                    val batteryState = batteryLevelViewModel.batteryStateFlow
                        .collectAsState(initial = emptyMap()).value
                    DevicesHomeScreen(
                        configurations = cardsConfiguration.value,
                        information = hiPictureInformation.value,
                        leftHiState = hiConnectionViewModel.leftHiState,
                        rightHiState = hiConnectionViewModel.rightHiState,
                        leftConnectionState = batteryState[HiSide.LEFT] ?: ConnectionState.NotVisible.NotPaired,
                        rightConnectionState = batteryState[HiSide.RIGHT] ?: ConnectionState.NotVisible.NotPaired,
                        onImportantInfoShown = devicesViewModel::onUpdateWarningShown,
                        clickAction = {
                            handleListClickEvent(it) {
                                // Passed as the callback that the HandsFreeCall branch uses to
                                // open the sticky sheet.
                                stickyBottomSheet.value = true
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * The FAQ action opens the disconnection-details support link in an external browser; the
     * dismiss action clears the flag handed in by the caller.
     */
    @Composable
    private fun bottomSheetContent(dynamicBottomSheet: MutableState<Boolean>) =
        FixConnectionIssuesBottomSheetContent(
            showFaqAction = {
                openUrlInExternalBrowser(
                    getStaticSupportLink(StaticSupportLinkType.DISCONNECTION_DETAILS_LINK_ANDROID),
                )
            },
            dismissAction = { dynamicBottomSheet.value = false },
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Runs each time the view is created, before the base class builds the view.
        hiManagerModeViewModel.init()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are set up again with a new view.
        setupObservers()
        // The landing-screen flag is converted to LiveData in the fragment's lifecycle scope and
        // handed to the Bluetooth observer.
        setupBluetoothObserver(
            devicesViewModel.hideTemporaryDeviceLandingScreenState.asLiveData(
                lifecycleScope.coroutineContext,
            ),
        )
    }

    private fun setupObservers() {
        with(hiConnectionViewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle suspends until the lifecycle is destroyed, so each observer
                // needs its own launch; it collects while STARTED, is cancelled on stop and
                // restarts on the next start.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    observeAreAllPairedConnected(hiConnectionViewModel, this@DevicesFragment)
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    observeAreAnyPairedConnected(hiConnectionViewModel, this@DevicesFragment)
                }
            }
        }
        // Each access to dialogHandler builds a new handler, so this one call sets up a single
        // handler for the dialog observations.
        dialogHandler.observeIfDialogNeedsToBeShown()
    }

    override fun onStart() {
        super.onStart()
        // Resolves to the member override below, not to the imported extension, so connecting is
        // tried on every start.
        this.startHiConnecting()
    }

    override fun startHiConnecting() {
        with(connectionErrorEventViewModel) {
            // Connecting starts only when the connection-error view model reports a compatible
            // setup; otherwise nothing is started.
            if (isSetupCompatible()) {
                // The one-argument call matches the imported utils extension, not this
                // parameterless override.
                this@DevicesFragment.startHiConnecting(hiManagerModeViewModel)
            }
        }
    }

    override fun stopHiConnecting() =
        app.ixsaria.android.utils.stopHiConnecting(hiManagerModeViewModel)

    /**
     * The same message callback is given to both the snackbar context and, through also, the
     * incompatible-HI observers, so both feed one snackbar state.
     */
    private fun observeSnackbarMessage(
        onMessageEmitted: (SnackbarConfiguration?) -> Unit,
        onDisconnectedSnackbarActionClicked: () -> Unit = {},
    ) = this.setupSnackbarContext(
        snackbarConnectionViewModel,
        eventLogger,
        exceptionLogger,
        onDisconnectedSnackbarActionClicked,
        onMessageEmitted,
    ).also { setupIncompatibleHiObservers(onMessageEmitted) }

    private fun handleListClickEvent(
        it: DeviceListClickEvent,
        showBluetoothConfigurationDisabledBottomSheet: () -> Unit,
    ) {
        // Exhaustive over the event type: object events map straight to a destination, while the
        // two data-carrying events pick a branch from their flags.
        return when (it) {
            AuracastBroadcast -> {
                navigate(DevicesFragmentDirections.actionOpenAuracastAssistantFragment())
            }
            AutoOn -> {
                navigate(DevicesFragmentDirections.actionOpenAutoOnFragment())
            }
            ConnectionManagement ->
                navigate(DevicesFragmentDirections.actionOpenConnectionManagementFragment())
            FindMyHearingAids -> {
                // The locate event is logged before the finder screen opens.
                eventLogger.sendHiFinderLocateHearingAidsEvent()
                navigate(DevicesFragmentDirections.actionOpenFindMyHearingAidsFragment())
            }
            Reminders ->
                navigate(DevicesFragmentDirections.actionOpenRemindersFragment())
            TapControl ->
                navigate(DevicesFragmentDirections.actionOpenTapControlFragment())
            ProductInformation ->
                navigate(DevicesFragmentDirections.actionOpenProductInformationFragment())
            ProgramManagement ->
                navigate(DevicesFragmentDirections.actionOpenProgramListFragment())
            is HandsFreeCall -> {
                // When SCIF is enabled, the call settings stay closed and the explanatory sheet
                // opens instead.
                if (it.isScifEnabled) {
                    showBluetoothConfigurationDisabledBottomSheet()
                } else {
                    navigate(
                        DevicesFragmentDirections.actionOpenBluetoothConfigurationFragment(),
                    )
                }
            }
            is BluetoothStreaming -> {
                // The flag is nullable, and only true counts, so null goes to the classic flow
                // like false; e.g. isCtkdEnabled = null opens the classic flow with
                // ShowNonCtkd(false).
                if (it.isCtkdEnabled == true) {
                    navigate(
                        DevicesFragmentDirections.actionOpenBluetoothStreamingConfigurationFragment(
                            it.isScifEnabled,
                        ),
                    )
                } else {
                    navigate(
                        DevicesFragmentDirections.actionOpenBluetoothClassicFlowFragment(
                            BluetoothClassicPairingNavigation.ShowNonCtkd(false),
                        ),
                    )
                }
            }
        }
    }
}
