/*
 * Tests the CROS transmitter's mute, the start requisite steps, the Auracast assistant and the
 * home's modifier tabs by building each view model through its real constructor chain with
 * `build`. `build` takes parameters from `provided`, a map of hand-made repositories. Any other
 * interface becomes a proxy that fails on its first real call. The basic remote-control repository
 * answers with MutableStateFlows that the tests change, such as the paired group and device
 * states. Its command members go through `record`, which appends the command to `told`, so the
 * assertions read what the hearing aids were told. JUnit makes a new instance of the class for
 * each test, so `told` and the flows start fresh every time.
 */
package app.ixsaria.android.ui.home

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import app.ixsaria.android.di.CrosBalanceAggregateUseCaseModule
import app.ixsaria.android.ui.home.basiccontrolmodifier.CrosBalanceViewModel
import app.ixsaria.android.ui.home.auracast.AuracastAssistantStep
import app.ixsaria.android.ui.home.auracast.AuracastAssistantViewModel
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.ui.home.adjust.HiAdjustSettingsViewModel
import app.ixsaria.domain.models.broadcast.AdvertiserType
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.android.ui.home.startrequisite.StartRequisiteScreen
import app.ixsaria.android.ui.home.startrequisite.StartRequisiteViewModel
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.models.CrosType
import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.models.HiDistributor
import app.ixsaria.domain.models.HiMainBrand
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiType
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetCrosBalanceValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetCrosBalanceValueUseCase
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.PersistedCustomProgramSlots
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The CROS transmitter, the start requisites, the Auracast assistant and the home's modifier tabs
 * through the home screen's view models and the domain's use cases (volume, mute, programs and
 * saving a new program run in the app: HomeScreensTest), built through their constructors as the injector builds them, over an in-memory
 * remote-control repository that records what the hearing aids are told.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteControlJobsTest {
    /**
     * The two programs offered by selectableProgramsFlow, with ids 1 and 2; activeProgram starts
     * at speech, and no test here changes it.
     */
    private val speech = HiProgram(1, null, HiProgramType.Fitted.SPEECH_IN_NOISE, null, null)
    private val music = HiProgram(2, null, HiProgramType.Fitted.MUSIC, null, null)
    private val activeProgram = MutableStateFlow<HiProgram?>(speech)
    /**
     * Each entry is a command name and its first argument. It is a CopyOnWriteArrayList because
     * the record lambdas may run in MainScope or Dispatchers.IO coroutines while the test thread
     * reads the list.
     */
    private val told = CopyOnWriteArrayList<Pair<String, Any?>>()
    /**
     * Returns a handler for a repository member that keeps only args[0], so setMuteStateLeft(true)
     * is stored as "muteLeft" to true. The handler always answers HiActionResponse.Success, so no
     * failed command comes through this path.
     */
    private fun record(name: String) = { args: Array<Any?> -> told += name to args[0]; HiActionResponse.Success }

    /**
     * Both sides start connected. The adjust-tabs test sets LEFT to DISCONNECTED and expects the
     * CROS balance tab to turn disabled.
     */
    private val deviceStates = MutableStateFlow(mapOf(HiSide.LEFT to HiState.CONNECTED, HiSide.RIGHT to HiState.CONNECTED))
    /**
     * Volume runs from -4 to 4 in 8 steps per side. Ambient balance is unavailable while CROS
     * balance and tinnitus are available, which is why the adjust-tabs test expects exactly those
     * two tabs, in that order.
     */
    private val basic = fake<HiBasicRemoteControlRepository>(
        "activeProgramFlow" to activeProgram,
        "selectableProgramsFlow" to MutableStateFlow(listOf(speech, music)),
        "deviceStatesFlow" to deviceStates,
        "volumeValueFlow" to MutableStateFlow(mapOf(HiSide.LEFT to 0.0, HiSide.RIGHT to 0.0)),
        "volumeRangeFlow" to MutableStateFlow(mapOf(HiSide.LEFT to PropertyRange(-4.0, 4.0, 8), HiSide.RIGHT to PropertyRange(-4.0, 4.0, 8))),
        "muteStateFlow" to MutableStateFlow(mapOf(HiSide.LEFT to false, HiSide.RIGHT to false)),
        "setVolumeValue" to record("volume"),
        "setMuteStateBoth" to record("mute"),
        "setActiveProgram" to record("program"),
        "persistedCustomProgramSlotsFlow" to MutableStateFlow(PersistedCustomProgramSlots(4, 2)),
        "isCrosBalanceAvailableFlow" to MutableStateFlow(true),
        "isTinnitusAvailableFlow" to MutableStateFlow(true),
        "isAmbientBalanceAvailableFlow" to MutableStateFlow(false),
        "isAdvancedRemoteControlAvailableFlow" to MutableStateFlow(true),
        "crosBalanceValueFlow" to MutableStateFlow(0.0),
        "crosBalanceRangeFlow" to MutableStateFlow(PropertyRange(-1.0, 1.0, 2)),
        "setMuteStateLeft" to record("muteLeft"),
    )
    /**
     * Starts as an empty group, so the CROS test's first mute change finds no transmitter side.
     * Tests then replace it with a pair built by `hi`.
     */
    private val pairedGroup = MutableStateFlow(PairedHiGroup())
    /**
     * Starts at AUTOMATIC_DISCONNECT, so the start-requisite test can see it switch to
     * ALWAYS_CONNECTED after the connection-management choice.
     */
    private val connectionType = FakePreference(HiConnectionType.AUTOMATIC_DISCONNECT)

    /**
     * A hearing aid whose serial is "sn-" plus the side, with the first entry of each enum. Only
     * the side and the CROS type vary between tests.
     */
    private fun hi(side: HiSide, crosType: CrosType = CrosType.NO_CROS) = Hi(
        "sn-$side", null, side, null, HiType.entries.first(), HiPrivateLabel.NO, 1, "1.0.0.0",
        HiDistributor.entries.first(), HiMainBrand.entries.first(), crosType,
    )
    /**
     * Ready instances, keyed by the exact parameter class. The lookup compares Class objects, so a
     * parameter declared as a subtype or supertype falls through to the other branches of `build`.
     * The CoroutineScope is a MainScope, whose work runs when waitUntil idles the main looper. The
     * SavedStateHandle carries the SaveAsNew action type.
     */
    private val provided: Map<Class<*>, Any> = mapOf(
        HiBasicRemoteControlRepository::class.java to basic,
        HiPairingRepository::class.java to fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to pairedGroup),
        PreferencesRepository::class.java to fake<PreferencesRepository>(
            "dualVolumeModeSelected" to FakePreference(false),
            "needsToRequestNotificationPermission" to FakePreference(true),
            "isConnectionManagementChosen" to FakePreference(false),
            "wasConnectionManagementWhatsNewDisplayed" to FakePreference(false),
            "currentHiConnectionType" to connectionType,
            "shouldDisplayFindMyHearingAids" to FakePreference(false),
            "isFindMyHearingAidsEnabled" to FakePreference(false),
            "isLocationPermissionAllowed" to FakePreference(false),
        ),
        HiInfoDataRepository::class.java to fake<HiInfoDataRepository>("isHiFinderSupported" to { _: Array<Any?> -> false }),
        DebugPreferencesRepository::class.java to fake<DebugPreferencesRepository>("isHiFinderWhitelistDeactivated" to FakePreference(false)),
        ExceptionLogger::class.java to fake<ExceptionLogger>("addCustomKeyValue" to { _: Array<Any?> -> Unit }),
        HiProgramNameRepository::class.java to fake<HiProgramNameRepository>(
            "getProgramName" to { args: Array<Any?> -> (args[0] as HiProgram?)?.programType.toString() },
            "getProgramNameDefaultSuggestion" to { _: Array<Any?> -> "Speech" to 1L },
            "updateSuggestedName" to { args: Array<Any?> -> "${(args[0] as Pair<*, *>).first} 2" },
        ),
        HiBluetoothStreamingFeaturesConfigurationRepository::class.java to fake<HiBluetoothStreamingFeaturesConfigurationRepository>(
            "broadcastJoinAttemptFlow" to MutableStateFlow(null), "isBroadcastAudioSupportedFlow" to MutableStateFlow(false),
            "activateBroadcastAudio" to record("broadcast"),
        ),
        EventLogger::class.java to fake<EventLogger>("logEvent" to { _: Array<Any?> -> Unit }),
        HiAdvancedRemoteControlRepository::class.java to fake<HiAdvancedRemoteControlRepository>(
            "baseHiProgramTypeFlow" to MutableStateFlow<HiProgramType.Fitted?>(null),
            "getDeletablePrograms" to emptyList<HiProgram>(),
            "saveNewProgram" to record("save"),
        ),
        HiComponentManager::class.java to fake<HiComponentManager>(
            "componentStatesFlow" to MutableStateFlow(mapOf(HiComponent.ADVANCED_REMOTE_CONTROL to HiComponentState.STARTED)),
        ),
        AppLogger::class.java to fake<AppLogger>("d" to { _: Array<Any?> -> Unit }, "v" to { _: Array<Any?> -> Unit }),
        SavedStateHandle::class.java to SavedStateHandle(mapOf("actionType" to SaveProgramContentActionType.SaveAsNew)),
        CoroutineScope::class.java to MainScope(),
        kotlinx.coroutines.CoroutineDispatcher::class.java to Dispatchers.IO,
    )

    /** Builds [type] through its constructor as the injector would; an interface no job reaches answers nothing. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> build(type: Class<T>): T = (provided[type] ?: if (type.isInterface) {
        // Answers Object's hashCode, equals and toString so the proxy can sit in collections or be
        // logged. Any other call throws an AssertionError that names the interface and method,
        // which shows that a view model reached a dependency the test did not provide.
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> type.simpleName
                else -> throw AssertionError("unexpected call ${type.simpleName}.${method.name}")
            }
        }
    } else if (type == PropertyAggregateUseCase::class.java) {
        // Resolves PropertyAggregateUseCase through the DI module's provider, so the view model
        // gets the CROS balance aggregate of these four use cases, each built recursively. This
        // branch comes after the interface check, so it only applies when that type is not an
        // interface.
        CrosBalanceAggregateUseCaseModule.provideCrosBalanceAggregateUseCase(
            build(GetCrosBalanceAvailabilityUseCase::class.java), build(GetCrosBalanceValueUseCase::class.java),
            build(GetCrosBalanceRangeUseCase::class.java), build(SetCrosBalanceValueUseCase::class.java),
        )
    } else if (type == GetActiveProgramBaseUseCase::class.java) {
        // The base active-program use case is satisfied by GetActiveProgramUseCase, which is built
        // recursively like any other class.
        build(GetActiveProgramUseCase::class.java)
    } else {
        (type.constructors.firstOrNull { it.isAnnotationPresent(Inject::class.java) } ?: type.constructors.first()).let { it.newInstance(*it.parameterTypes.map { p -> build(p) }.toTypedArray()) }
    }) as T

    /**
     * Up to 500 rounds, so about 5 s plus idle time, before it throws an AssertionError.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            // The main looper is idled before each check, so work posted by the preceding call,
            // such as MainScope coroutines and LiveData posts, runs before the condition is read.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun crosTransmitterIsMutedOnItsOwnSideAndWithoutOneTheChangeFails() {
        // With the paired group still empty, no side is a CROS transmitter, so the change must
        // fail through the error flow and send no command.
        val viewModel = build(CrosBalanceViewModel::class.java)
        var failures = 0
        // The collector starts before the change so that the error emission is not missed. It runs
        // on MainScope, so it only advances while waitUntil idles the main looper.
        val collecting = MainScope().launch { viewModel.getUpdateTxMutedErrorFlow().collect { failures++ } }
        viewModel.changeTxMuteState(true)
        waitUntil("failure reported") { failures == 1 }
        assertTrue(told.isEmpty())

        // Left is the transmitter and right the receiver, so the mute is expected to go to the
        // left side alone.
        pairedGroup.value = PairedHiGroup(listOf(hi(HiSide.LEFT, CrosType.CROS_TX), hi(HiSide.RIGHT, CrosType.CROS_RX)))
        viewModel.changeTxMuteState(true)
        waitUntil("transmitter muted") { told.isNotEmpty() }
        collecting.cancel()
        // single() also checks that exactly one command was sent: the left mute, and no both-sides
        // mute.
        assertEquals("muteLeft" to true, told.single())
    }

    @Test
    fun startRequisitesAskForNotificationsThenConnectionManagementThenOpenHome() = runBlocking {
        // A pair without CROS, so the start requisites run on a paired group.
        pairedGroup.value = PairedHiGroup(listOf(hi(HiSide.LEFT), hi(HiSide.RIGHT)))
        val viewModel = build(StartRequisiteViewModel::class.java)
        var checks = 0
        var home = 0
        // observeForever is used because no lifecycle owner exists in this test; each event only
        // bumps a counter.
        viewModel.checkPermissionsEvent.observeForever { checks++ }
        viewModel.navigateHomeEvent.observeForever { home++ }

        // needsToRequestNotificationPermission is true, so the all-false result leads to the
        // notification step first.
        viewModel.onCheckPermissionsResult(false, false, false)
        assertEquals(StartRequisiteScreen.NOTIFICATION_PERMISSIONS, viewModel.getState())
        // Skipping triggers another permission check. The same all-false result then moves on to
        // connection management, because isConnectionManagementChosen is still false.
        viewModel.notificationPermissionSkipClicked()
        waitUntil("permissions checked") { checks == 1 }
        viewModel.onCheckPermissionsResult(false, false, false)
        assertEquals(StartRequisiteScreen.CONNECTION_MANAGEMENT, viewModel.getState())

        viewModel.connectionManagementStayAlwaysConnectedClicked()
        waitUntil("permissions checked again") { checks == 2 }
        // The choice is written to the preference, which is read back here through its value flow.
        assertEquals(HiConnectionType.ALWAYS_CONNECTED, connectionType.valueFlow.first())
        viewModel.onCheckPermissionsResult(false, false, false)
        // A third all-false result, after both steps are done, is expected to open the home
        // exactly once.
        waitUntil("home opened") { home == 1 }
    }

    @Test
    fun auracastAssistantJoinsTheScannedBroadcastAndStepsBackOneStageAtATime() {
        val viewModel = build(AuracastAssistantViewModel::class.java)
        var left = 0
        var home = 0
        viewModel.navigateBackLE.observeForever { left++ }
        viewModel.navigateHomeLE.observeForever { home++ }
        // scan moves the assistant to SCAN. Each goBack steps back one stage, and a goBack from
        // INTRO leaves the assistant through navigateBackLE.
        viewModel.scan()
        assertEquals(AuracastAssistantStep.SCAN, viewModel.currentStep)
        viewModel.goBack()
        assertEquals(AuracastAssistantStep.INTRO, viewModel.currentStep)
        viewModel.goBack()
        waitUntil("assistant left") { left == 1 }

        // The values only need to make a BroadcastInfo that the assertion can compare.
        val broadcast = BroadcastInfo("code", "1", "Hall", AdvertiserType.PUBLIC, "00:11:22:33:44:55", null, true)
        viewModel.joinBroadcast(broadcast)
        waitUntil("home opened") { home == 1 }
        // Joining is expected to reach activateBroadcastAudio with this same broadcast as its
        // first argument, and nothing else, before the home opens.
        assertEquals(listOf("broadcast" to broadcast), told.toList())
    }

    @Test
    fun adjustTabsListTheAvailableModifiersAndCrosBalanceNeedsBothSidesConnected() = runBlocking {
        val viewModel = build(HiAdjustSettingsViewModel::class.java)
        // first() takes the first emission: CROS balance, then tinnitus, both enabled while both
        // sides are connected.
        val tabs = viewModel.availableHomeModifiersFlow.first()
        assertEquals(listOf(HomeTabType.CROS_BALANCE, HomeTabType.TINNITUS), tabs.map { it.tabType })
        assertTrue(tabs.all { it.isEnabled })

        deviceStates.value = mapOf(HiSide.LEFT to HiState.DISCONNECTED, HiSide.RIGHT to HiState.CONNECTED)
        // Waits for an emission in which the first tab, CROS balance, is disabled, because CROS
        // balance needs both sides connected. Tinnitus stays enabled with one side.
        val oneSide = viewModel.availableHomeModifiersFlow.first { it.first().isEnabled.not() }
        assertEquals(listOf(false, true), oneSide.map { it.isEnabled })
    }
}
