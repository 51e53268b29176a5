/*
 * Hosts the remote-control home screen in a Compose fragment and wires a dozen view models to it.
 * ComposeContent passes a paired flag to ComposeContentLambda. HomeScreen turns the view models'
 * flows into UI state objects and hands them to HomeScreenContentLambda. Every user action goes
 * through handleAction, which switches the tab, opens or closes the one bottom sheet, calls a view
 * model or navigates. The lifecycle methods drive the hearing aid connection: onCreateView
 * initializes the mode view model, onViewCreated starts the dialog and Bluetooth observers, and
 * onStart starts connecting when the setup is compatible.
 */
package app.ixsaria.android.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ixsaria.android.compose.common.layouts.BoxWithSnackbar
import app.ixsaria.android.compose.common.views.bottomsheet.DynamicBottomSheet
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.common.R as CommonR
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.model.UiAmbientBalanceModifierState
import app.ixsaria.android.compose.model.UiButtonControlsState
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.model.UiDualModeState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.model.UiSliderVolumeState
import app.ixsaria.android.compose.model.UiVolumePropertyRange
import app.ixsaria.android.compose.ui.home.HomeBatteryStatusActions
import app.ixsaria.android.compose.ui.home.HomeConnectionIssuesActions
import app.ixsaria.android.compose.ui.home.HomeModifiers
import app.ixsaria.android.compose.ui.home.HomeProgramActions
import app.ixsaria.android.compose.ui.home.HomeScreenActions
import app.ixsaria.android.compose.ui.home.SliderActions
import app.ixsaria.android.ui.common.battery.BatteryLevelViewModel
import app.ixsaria.android.ui.devices.home.DevicesFragmentDirections
import app.ixsaria.android.ui.home.adjust.HiAdjustSettingsViewModel
import app.ixsaria.android.ui.home.basiccontrolmodifier.AmbientBalanceViewModel
import app.ixsaria.android.ui.home.basiccontrolmodifier.CrosBalanceViewModel
import app.ixsaria.android.ui.home.basiccontrolmodifier.TinnitusViewModel
import app.ixsaria.domain.models.HiMuteMode
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.compose.ui.commonscreens.snackbar.SnackbarConfiguration
import app.ixsaria.ui.common.extensions.navigate
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ixsaria.android.bluetooth.BluetoothManager
import app.ixsaria.android.di.BluetoothDialogLifecycleObserverModule
import app.ixsaria.android.ui.InAppReviewManager
import app.ixsaria.android.ui.common.batterylow.LowBatteryWarningViewModel
import app.ixsaria.android.ui.common.bluetooth.BluetoothContext
import app.ixsaria.android.ui.common.hierrorhandling.HomeEventDialogHandler
import app.ixsaria.android.ui.common.inappreview.InAppReviewViewModel
import app.ixsaria.android.ui.home.programs.HiProgramViewModel
import app.ixsaria.android.ui.home.volume.VolumeControlViewModel
import app.ixsaria.android.utils.startHiConnecting
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.ScreenLogger
import app.ixsaria.ui.common.extensions.assistedViewModel
import app.ixsaria.ui.common.navigatebackmanager.OnBackPressedManager
import app.ixsaria.ui.common.ui.common.connection.HiManagerModeViewModel
import app.ixsaria.ui.common.ui.common.hierrorhandling.HiConnectionErrorEventViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.map

/**
 * The remote-control home screen: the landing screen until hearing aids are paired, the low-volume
 * warning when it is still to be accepted, then the home screen. Its fields are the ones that
 * [HomeFragment_MembersInjector] sets; [ComposeContentLambda] draws its content.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), BluetoothContext {

    /**
     * The assisted factory behind hiManagerModeViewModel. It has to be injected before that view
     * model is first read, which holds because onAttach injects before onCreateView touches it.
     */
    @Inject
    lateinit var hiManagerModeViewModelFactory: HiManagerModeViewModel.Factory

    @Inject
    lateinit var onBackPressedManager: OnBackPressedManager

    /**
     * Overrides a BluetoothContext member, so the interface gets this injected instance.
     */
    @Inject
    override lateinit var bluetoothDependentLifecycleObserverFactory: BluetoothDialogLifecycleObserverModule.Factory

    @Inject
    override lateinit var bluetoothManager: BluetoothManager

    @Inject
    lateinit var screenLogger: ScreenLogger

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var exceptionLogger: ExceptionLogger

    @Inject
    lateinit var inAppReviewViewModelFactory: InAppReviewViewModel.Factory

    @Inject
    lateinit var inAppReviewManager: InAppReviewManager

    val args: HomeFragmentArgs by navArgs()

    /**
     * Like every viewModels() delegate here, it is scoped to this fragment and created on first
     * access. It is built by the factory that Hilt_HomeFragment.getDefaultViewModelProviderFactory
     * returns.
     */
    val homeViewModel: HomeViewModel by viewModels()
    private val volumeControlViewModel: VolumeControlViewModel by viewModels()
    private val programViewModel: HiProgramViewModel by viewModels()
    private val lowBatteryWarningViewModel: LowBatteryWarningViewModel by viewModels()
    private val connectionErrorEventViewModel: HiConnectionErrorEventViewModel by viewModels()
    /**
     * Built through the injected assisted factory rather than the default factory. It is created
     * on first access, which is the init call in onCreateView.
     */
    private val hiManagerModeViewModel: HiManagerModeViewModel by assistedViewModel {
        hiManagerModeViewModelFactory.create()
    }
    private val hiAdjustSettingsViewModel: HiAdjustSettingsViewModel by viewModels()
    private val batteryLevelViewModel: BatteryLevelViewModel by viewModels()
    private val tinnitusViewModel: TinnitusViewModel by viewModels()
    private val ambientBalanceViewModel: AmbientBalanceViewModel by viewModels()
    private val crosBalanceViewModel: CrosBalanceViewModel by viewModels()

    /**
     * getString needs the fragment attached to a context; while detached, Fragment throws
     * IllegalStateException.
     */
    fun toStringResource(@StringRes id: Int): String = getString(id)

    /**
     * collectAsState without an initial value starts from the StateFlow's current value. The
     * content recomposes whenever the paired state changes, including a change back from true.
     */
    @Composable
    override fun ComposeContent() {
        // Null until the pairing state is known: the landing screen shows until then.
        val showHome = homeViewModel.hasDevicePairedStateFlow.collectAsState().value == true
        ComposeContentLambda(showHome, this)()
    }

    /**
     * The home screen: the states of the hearing aids, program, volume and modifiers gathered from
     * the view models, its actions handed back to them, its bottom sheets and its error snackbar.
     */
    @Composable
    internal fun HomeScreen() {
        // Remembered across recompositions and starting on the volume tab. The same MutableState
        // is shared by the snackbar filter, handleAction and the content, so a tab change made in
        // any of them is seen by all.
        val selectedTab = remember { mutableStateOf(HomeTabType.VOLUME) }
        // Holds the action whose bottom sheet is open, or null when no sheet is shown; the when
        // block below draws from it.
        var sheet by remember { mutableStateOf<HomeScreenActions?>(null) }
        var snackbar by remember { mutableStateOf<SnackbarConfiguration?>(null) }
        // Keyed on Unit, so the error collection starts once when HomeScreen enters composition
        // and is cancelled when it leaves. The tab lambda reads selectedTab.value each time it is
        // called, so it yields the tab selected at that moment rather than the tab at launch.
        LaunchedEffect(Unit) {
            SnackbarErrorFlow(SnackbarFilterFlow(volumeControlViewModel.getUpdateErrorFlow()) { selectedTab.value })
                .collect(ObserveSnackbarMessageCollector({ snackbar = it }, this@HomeFragment))
        }
        // Collects the volume update results and drops each value; only the collection matters,
        // and it lasts as long as HomeScreen stays composed.
        LaunchedEffect(Unit) { volumeControlViewModel.getUpdateVolumeResultFlow().collect {} }
        // The inner lambda's it is the sheet action that handleAction passes to showSheet, not the
        // outer action. For example, ShowPrograms ends as sheet = ShowPrograms, and Change ends as
        // sheet = null.
        val actions: (HomeScreenActions) -> Unit = { handleAction(it, selectedTab) { sheet = it } }

        // Battery states are keyed by side. A side missing from the map counts as not paired, so
        // before the first emission the empty map shows both sides as NotPaired.
        val connectionStates = batteryLevelViewModel.batteryStateFlow.collectAsState(emptyMap()).value
        val uiHiConnectionState = UiHiConnectionState(
            connectionStates[HiSide.LEFT] ?: ConnectionState.NotVisible.NotPaired,
            connectionStates[HiSide.RIGHT] ?: ConnectionState.NotVisible.NotPaired,
            batteryLevelViewModel.remainingUsageTimeFlow.collectAsState(RutState.NotAvailable).value,
            programViewModel.isActiveProgramBasedOnDnn.collectAsState(false).value,
        )
        // Null until the first program arrives; activeProgramName then becomes the empty string
        // through orEmpty.
        val activeProgram = programViewModel.activeProgramFlow.collectAsState(null).value
        // associateWith keeps the list's order and maps each program to its display name. A
        // program listed twice collapses to one entry.
        val uiProgramState = UiProgramState(
            isEnabled = programViewModel.isProgramViewEnabledFlow.collectAsState(false).value,
            activeProgram = activeProgram,
            activeProgramName = activeProgram?.let { programViewModel.getHiProgramName(it) }.orEmpty(),
            selectableProgramsMap = programViewModel.programListFlow.collectAsState(emptyList()).value
                .associateWith { programViewModel.getHiProgramName(it) },
            isActiveProgramLoading = programViewModel.isActiveProgramLoadingFlow.collectAsState(false).value,
        )
        // The four volume inputs are keyed by side. A side with no entry gets a null volume, a
        // null range and is reported unavailable, because availability[side] == true is false for
        // a missing key.
        val volumes = volumeControlViewModel.getVolumeValueFlow().collectAsState(emptyMap()).value
        val ranges = volumeControlViewModel.getVolumeRangesFlow().collectAsState().value
        val availability = volumeControlViewModel.getVolumeAvailabilityFlow().collectAsState(emptyMap()).value
        val muteMode = volumeControlViewModel.getMuteModeFlow().collectAsState(HiMuteMode.NONE_MUTED).value
        // Builds one slider per side. A side counts as muted when every hearing aid is muted or
        // when muteMode reports that side muted, so ALL_HI_MUTED mutes both sliders whatever
        // isSideMuted returns.
        val sliderState = { side: HiSide ->
            UiSliderVolumeState(
                volumes[side], availability[side] == true,
                ranges[side]?.let { UiVolumePropertyRange(it.valueFrom, it.valueTo, it.numberOfSteps) },
                muteMode == HiMuteMode.ALL_HI_MUTED || muteMode.isSideMuted(side),
            )
        }
        // Read once and shared by the slider and button states, so both see the same dual mode
        // value in one composition.
        val isInDualMode = volumeControlViewModel.isInDualModeFlow().collectAsState(false).value
        // The slider stays enabled only while no volume update is in progress, and it reports
        // muting when muteMode is anything but NONE_MUTED. Changes go back to changeVolume and
        // changeDualModeAndUpdateVolume on the volume view model.
        HomeScreenContentLambda(
            uiHiConnectionState,
            uiProgramState,
            UiSliderState(
                sliderState(HiSide.LEFT), sliderState(HiSide.RIGHT), muteMode != HiMuteMode.NONE_MUTED, isInDualMode,
                !volumeControlViewModel.isVolumeUpdateInProgressFlow.collectAsState().value,
                volumeControlViewModel::changeVolume,
            ),
            UiButtonControlsState(volumeControlViewModel.isMuteEnabledFlow().collectAsState(false).value, isInDualMode),
            UiAdjustSettingsState(
                // The volume tab always leads the hearing aids' modifiers, so with none of them it is the lone label.
                listOf(TabConfiguration(HomeTabType.VOLUME, CommonR.string.eadjust_instruction_feature_volume_title, true)) +
                    hiAdjustSettingsViewModel.availableHomeModifiersFlow.collectAsState(emptyList()).value,
                hiAdjustSettingsViewModel.areHomeModifiersEnabledFlow.collectAsState(true).value,
            ),
            UiDualModeState(
                volumeControlViewModel.isDualModeAvailableFlow().collectAsState(false).value,
                volumeControlViewModel.isDualVolumeModeSelectionEnabledFlow().collectAsState(false).value,
                volumeControlViewModel::changeDualModeAndUpdateVolume,
            ),
            tinnitusViewModel.uiStateFlow.collectAsState(null).value,
            UiAmbientBalanceModifierState(
                ambientBalanceViewModel.upperLevelLabelResIdFlow.collectAsState(null).value,
                ambientBalanceViewModel.uiStateFlow.collectAsState(null).value,
            ),
            UiCrosBalanceModifierState(
                crosBalanceViewModel.isTxMuted().collectAsState(false).value,
                crosBalanceViewModel.uiStateFlow.collectAsState(null).value,
            ),
            actions,
            selectedTab,
        )()
        // Has no content of its own and only shows the current snackbar. Dismissing it clears the
        // state, so the box has nothing to show until the next error arrives.
        BoxWithSnackbar(configuration = snackbar, onDismiss = { snackbar = null }) {}

        val onDismiss = { sheet = null }
        // Only the three show actions open a sheet; null or any other action shows none. The
        // program sheet collects its two extra flows only while it is open, because collectAsState
        // runs inside its content.
        when (sheet) {
            HomeBatteryStatusActions.ShowDetails -> DynamicBottomSheet(onDismiss) {
                HomeScreenBatterySheetLambda(uiHiConnectionState)(it)
            }
            HomeConnectionIssuesActions.ShowDetails -> DynamicBottomSheet(onDismiss) {
                HomeScreenFixIssuesLambda(actions)(it)
            }
            HomeProgramActions.ShowPrograms -> DynamicBottomSheet(onDismiss) {
                HomeScreenProgramSheetLambda(
                    uiProgramState,
                    programViewModel.isBroadcastAudioFeaturesSupportedFlow.collectAsState(false).value,
                    hiAdjustSettingsViewModel.adjustButtonStateFlow.collectAsState(ButtonState.Hidden).value,
                    actions,
                )(it)
            }
            else -> Unit
        }
    }

    /**
     * Applies one screen action. Sheet changes go through showSheet, tab changes through
     * selectedTab, and everything else goes to a view model or to navigation.
     */
    private fun handleAction(
        action: HomeScreenActions,
        selectedTab: MutableState<HomeTabType>,
        showSheet: (HomeScreenActions?) -> Unit,
    ) {
        when (action) {
            is HomeScreenActions.TabSelected -> selectedTab.value = action.tabType
            // Opening a sheet stores the action itself, which the when block in HomeScreen matches
            // to pick the sheet.
            HomeBatteryStatusActions.ShowDetails, HomeConnectionIssuesActions.ShowDetails,
            HomeProgramActions.ShowPrograms -> showSheet(action)
            // ShowFaq only closes the sheet here; it changes no other state.
            HomeBatteryStatusActions.DismissDetails, HomeConnectionIssuesActions.DismissDetails,
            HomeProgramActions.DismissPrograms, HomeConnectionIssuesActions.ShowFaq -> showSheet(null)
            is HomeProgramActions.Change -> {
                // The sheet closes before the program change is requested, so the result of the
                // change is not shown in the program sheet.
                showSheet(null)
                programViewModel.activateProgram(action.program)
            }
            // Both navigation actions close the open sheet first, so it is gone when the fragment
            // returns to the screen.
            HomeProgramActions.ShowAdjust -> {
                showSheet(null)
                navigate(HomeFragmentDirections.actionHomeFragmentToAdjustProgramFragment())
            }
            HomeProgramActions.JoinAuracast -> {
                showSheet(null)
                navigate(DevicesFragmentDirections.actionOpenAuracastAssistantFragment())
            }
            // Mute and Unmute set the mute state directly rather than toggling it, so repeating
            // one action leaves the state unchanged.
            SliderActions.Mute -> volumeControlViewModel.updateMuteState(true)
            SliderActions.Unmute -> volumeControlViewModel.updateMuteState(false)
            is HomeModifiers.TinnitusNewValue -> tinnitusViewModel.onValueChanged(action.value.toDouble())
            is HomeModifiers.Cros.CrosNewValue -> crosBalanceViewModel.onValueChanged(action.value.toDouble())
            is HomeModifiers.Cros.CrosTxState -> crosBalanceViewModel.changeTxMuteState(!action.isEnabled)
            is HomeModifiers.AmbientBalanceNewValue -> ambientBalanceViewModel.onValueChanged(action.value.toDouble())
        }
    }

    /**
     * Reading hiManagerModeViewModel here creates it through the assisted factory and initializes
     * it before the base class builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        hiManagerModeViewModel.init()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The Bluetooth observer gets the paired state as LiveData, with null mapped to false.
     * asLiveData collects the flow only while the LiveData has active observers, using the
     * lifecycleScope context.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HomeEventDialogHandler(
            lowBatteryWarningViewModel,
            connectionErrorEventViewModel,
            this,
            volumeControlViewModel,
            programViewModel,
        ).observeIfDialogNeedsToBeShown()
        setupBluetoothObserver(
            homeViewModel.hasDevicePairedStateFlow.map { it == true }.asLiveData(lifecycleScope.coroutineContext)
        )
    }

    /**
     * Runs on every start, including a return from the background. The call resolves to the member
     * override below, not the imported extension, because members win over extensions.
     */
    override fun onStart() {
        super.onStart()
        this.startHiConnecting()
    }

    /**
     * Does nothing unless the setup is compatible. The inner call passes an argument, so it
     * resolves to the imported top-level startHiConnecting rather than to this override.
     */
    override fun startHiConnecting() {
        if (connectionErrorEventViewModel.isSetupCompatible()) {
            this@HomeFragment.startHiConnecting(hiManagerModeViewModel)
        }
    }

    /**
     * Uses the function's full package name because stopHiConnecting is not imported. Unlike
     * starting, stopping does not check setup compatibility.
     */
    override fun stopHiConnecting() = app.ixsaria.android.utils.stopHiConnecting(hiManagerModeViewModel)
}
