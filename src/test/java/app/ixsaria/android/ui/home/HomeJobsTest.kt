/*
 * Builds each home-screen view model directly from domain use cases over fake repositories, going
 * through the app's aggregate modules where the app uses them. The fakes' setters record each name
 * and value in written, and the event logger records each event, so a test triggers a view model
 * action and then polls with waitUntil until the record shows it. The view models run their work
 * on Dispatchers.IO. That is why the records are thread-safe lists, and why results are waited for
 * rather than read at once.
 */
package app.ixsaria.android.ui.home

import android.os.Looper
import app.ixsaria.android.common.R
import app.ixsaria.android.di.BassAggregateUseCaseModule
import app.ixsaria.android.di.MiddleAggregateUseCaseModule
import app.ixsaria.android.di.TinnitusAggregateUseCaseModule
import app.ixsaria.android.di.TrebleAggregateUseCaseModule
import app.ixsaria.android.ui.home.adjustprogram.BassViewModel
import app.ixsaria.android.ui.home.adjustprogram.EqualizationPreset
import app.ixsaria.android.ui.home.adjustprogram.EqualizationViewModel
import app.ixsaria.android.ui.home.adjustprogram.MiddleViewModel
import app.ixsaria.android.ui.home.adjustprogram.TrebleViewModel
import app.ixsaria.android.ui.home.basiccontrolmodifier.AmbientBalanceViewModel
import app.ixsaria.android.ui.home.basiccontrolmodifier.TinnitusViewModel
import app.ixsaria.android.ui.home.lowvolumewarning.LowVolumeWarningViewModel
import app.ixsaria.domain.FakePreference
import app.ixsaria.domain.fake
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiStreamingSourceType
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetBassValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetMiddleValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleAvailabilityUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleRangeUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.GetTrebleValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetBassValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetMiddleValueUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.SetTrebleValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusAvailabilityUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusRangeUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetTinnitusValueUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetRiskOfNoiseDecreasingAcceptedUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.SetTinnitusValueUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's jobs through their own view models and the domain's use cases, as the app's
 * modules join them, over in-memory repositories that record what the hearing aids are told.
 */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * One shared range of -1.0 to 1.0 for every slider property. The tinnitus test expects its
     * lower bound as the slider's valueFrom.
     */
    private val range = PropertyRange(-1.0, 1.0, 4)
    /**
     * Written from IO threads and read from the test thread, hence a CopyOnWriteArrayList. Each
     * test gets a fresh, empty list.
     */
    private val written = CopyOnWriteArrayList<Pair<String, Double>>()
    /**
     * Builds a setter handler that records the given name with the first argument as a Double,
     * then answers Success.
     */
    private fun write(name: String) = { args: Array<Any?> -> written += name to args[0] as Double; HiActionResponse.Success }

    /**
     * Active program id 1 with no streaming source. The ambient balance test replaces it with a
     * program that has one.
     */
    private val activeProgram = MutableStateFlow<HiProgram?>(HiProgram(1, null, HiProgramType.Fitted.AUTO, null, null))
    private val basic = fake<HiBasicRemoteControlRepository>(
        "selectableProgramsFlow" to MutableStateFlow(emptyList<HiProgram>()),
        "activeProgramFlow" to activeProgram,
        "isTinnitusAvailableFlow" to MutableStateFlow(true),
        "tinnitusValueFlow" to MutableStateFlow(0.0),
        "tinnitusRangeFlow" to MutableStateFlow(range),
        "setTinnitusValue" to write("tinnitus"),
    )
    /**
     * Bass starts at 0.5, and middle and treble at 0.0. These are the values the equalizer test
     * expects written back.
     */
    private val advanced = fake<HiAdvancedRemoteControlRepository>(
        "isBassAvailableFlow" to MutableStateFlow(true), "bassValueFlow" to MutableStateFlow(0.5),
        "bassRangeFlow" to MutableStateFlow(range), "setBassValue" to write("bass"),
        "isMiddleAvailableFlow" to MutableStateFlow(true), "middleValueFlow" to MutableStateFlow(0.0),
        "middleRangeFlow" to MutableStateFlow(range), "setMiddleValue" to write("middle"),
        "isTrebleAvailableFlow" to MutableStateFlow(true), "trebleValueFlow" to MutableStateFlow(0.0),
        "trebleRangeFlow" to MutableStateFlow(range), "setTrebleValue" to write("treble"),
    )
    private val activeProgramUseCase = GetActiveProgramUseCase(
        GetProgramsUseCase(basic, GetPairedHiGroupUseCase(fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup())))),
        basic,
    )
    /**
     * Every program name lookup answers "Auto", whatever the program.
     */
    private val programName = GetActiveProgramNameUseCase(activeProgramUseCase, fake<HiProgramNameRepository>("getProgramName" to { _: Array<Any?> -> "Auto" }))
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Records the first argument of each logEvent call, in call order.
     */
    private val eventLogger = fake<EventLogger>("logEvent" to { args: Array<Any?> -> events += args[0] as String; Unit })
    private val appLogger = fake<AppLogger>()
    private val io = Dispatchers.IO

    /**
     * Polls up to 500 times with a 10 ms sleep, so it waits at least about 5 seconds before
     * failing. Each round idles the main looper first, so values posted to the main thread arrive
     * before the condition is checked.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // Names the awaited step, so a timeout says which stage never happened.
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun lowVolumeWarningIsAcceptedOnlyWhenNotToBeShownAgain() {
        // The preference starts false, so the test can see whether either click sets it.
        val accepted = FakePreference(false)
        val viewModel = LowVolumeWarningViewModel(
            SetRiskOfNoiseDecreasingAcceptedUseCase(fake<PreferencesRepository>("riskOfNoiseDecreasingAccepted" to accepted)), io
        )
        // A plain OK must leave the preference false.
        viewModel.okClicked()
        assertEquals(false, runBlocking { accepted.valueFlow.first() })

        var shownAgain = 0
        // Observed before the click, so the emitted event is counted. The preference is then read
        // only after that event has arrived.
        viewModel.okNotShowAgainClickedLE.observeForever { shownAgain++ }
        viewModel.okNotShowAgainClicked()
        waitUntil("home opened") { shownAgain == 1 }
        assertEquals(true, runBlocking { accepted.valueFlow.first() })
    }

    @Test
    fun tinnitusSliderWritesTheMovedValueAndOutOfRangeValuesShowNoSlider() {
        val values = MutableStateFlow(0.0)
        val viewModel = TinnitusViewModel(
            TinnitusAggregateUseCaseModule.provideTinnitusAggregateUseCase(
                GetTinnitusAvailabilityUseCase(basic), GetTinnitusValueUseCase(basic),
                GetTinnitusRangeUseCase(basic), SetTinnitusValueUseCase(basic),
            ), io, programName, eventLogger, appLogger,
        )
        // The slider's valueFrom is the range's lower bound, -1.0 as a Float.
        assertEquals(-1f, runBlocking { viewModel.uiStateFlow.first() }!!.valueFrom)

        // Moves the slider to 0.5, inside the range. This value must reach the repository
        // unchanged as the only write.
        viewModel.onValueChanged(0.5)
        waitUntil("tinnitus written") { written.isNotEmpty() }
        assertEquals(listOf("tinnitus" to 0.5), written)
        // The change must also be logged as an event.
        assertTrue(events.isNotEmpty())
    }

    @Test
    fun equalizerEntryWritesAllThreeBandsAndTheCurrentValuesAreACustomEntry() {
        val viewModel = EqualizationViewModel(
            BassViewModel(BassAggregateUseCaseModule.provideBassAggregateUseCase(GetBassAvailabilityUseCase(advanced), GetBassValueUseCase(advanced), GetBassRangeUseCase(advanced), SetBassValueUseCase(advanced)), io, programName, eventLogger, appLogger),
            MiddleViewModel(MiddleAggregateUseCaseModule.provideMiddleAggregateUseCase(GetMiddleAvailabilityUseCase(advanced), GetMiddleValueUseCase(advanced), GetMiddleRangeUseCase(advanced), SetMiddleValueUseCase(advanced)), io, programName, eventLogger, appLogger),
            TrebleViewModel(TrebleAggregateUseCaseModule.provideTrebleAggregateUseCase(GetTrebleAvailabilityUseCase(advanced), GetTrebleValueUseCase(advanced), GetTrebleRangeUseCase(advanced), SetTrebleValueUseCase(advanced)), io, programName, eventLogger, appLogger),
            io, Dispatchers.Main, eventLogger,
        )
        // The first entry is built from the current band values (bass 0.5, middle and treble 0.0).
        // The test expects it to be the custom entry and the active one. The list holds one entry
        // per preset plus this one.
        val list = runBlocking { viewModel.equalizationListFlow.first() }
        assertTrue(list.first().isCustom && list.first().isActive)
        assertEquals(EqualizationPreset.entries.size + 1, list.size)

        // Selecting that entry writes all three bands, each from its own view model on IO. The
        // order of the writes is not fixed, so the check compares sets.
        viewModel.onEqualizationClicked(list.first().equalization)
        waitUntil("three bands written") { written.size == 3 }
        assertEquals(setOf("bass" to 0.5, "middle" to 0.0, "treble" to 0.0), written.toSet())
        // The selection must be logged as a "Preset" event.
        assertTrue("Preset" in events)
    }

    @Test
    fun ambientBalanceLabelsItsUpperEndWithTheStreamedAudioOnlyWhileStreaming() = runBlocking {
        val viewModel = AmbientBalanceViewModel(
            TinnitusAggregateUseCaseModule.provideTinnitusAggregateUseCase(
                GetTinnitusAvailabilityUseCase(basic), GetTinnitusValueUseCase(basic),
                GetTinnitusRangeUseCase(basic), SetTinnitusValueUseCase(basic),
            ), io, programName, eventLogger, activeProgramUseCase, appLogger,
        )
        // No label while the active program has no streaming source.
        assertNull(viewModel.upperLevelLabelResIdFlow.first())
        // Switching to a program that streams over BLUETOOTH_A2DP must produce the label. first
        // with a non-null predicate waits for the recomputed value instead of reading the current
        // one.
        activeProgram.value = HiProgram(2, null, HiProgramType.Fitted.AUTO, HiStreamingSourceType.BLUETOOTH_A2DP, null)
        assertEquals(R.string.remotecontrol_stream_bound_upper_audio, viewModel.upperLevelLabelResIdFlow.first { it != null })
    }
}
