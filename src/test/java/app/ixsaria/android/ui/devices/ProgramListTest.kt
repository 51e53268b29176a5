/*
 * Builds the program list and program details view models over one fake basic remote-control
 * repository, whose selectable-programs flow is a MutableStateFlow the test can read back. The
 * list test checks how the four programs fall into titled blocks. The details test deletes through
 * DeleteProgramUseCase. Its fake handler removes a program from that same flow only when the
 * answer is Success, so the posted names and the remaining list can be checked together. JUnit
 * creates a fresh instance for each test, so each test starts from all four programs and a Success
 * answer.
 */
package app.ixsaria.android.ui.devices

import android.os.Looper
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.devices.programlist.ProgramListViewModel
import app.ixsaria.android.ui.devices.programlist.programdetails.ProgramDetailsViewModel
import app.ixsaria.data.repositories.ProgramNameRepository
import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.aggregates.ProgramListAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetHiProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetProgramsOnToggleUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetRemoteControlDeviceStatesUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The program list's blocks, and a program deleted from its details screen. */
@RunWith(RobolectricTestRunner::class)
class ProgramListTest {

    /**
     * Fitted programs with ids 0, 1 and 2. The UNDEFINED one at id 2 is the one the list test
     * expects to be missing from every block.
     */
    private val auto = HiProgram(0, null, HiProgramType.Fitted.AUTO, null, null)
    private val speech = HiProgram(1, null, HiProgramType.Fitted.SPEECH_IN_NOISE, null, null)
    private val undefined = HiProgram(2, null, HiProgramType.Fitted.UNDEFINED, null, null)
    /**
     * The only custom program, id 5, named "Cafe". It is absent from the on-toggle list below, so
     * its isOnToggle is expected to be false.
     */
    private val custom = HiProgram(5, "Cafe", HiProgramType.Custom("Cafe"), null, HiProgramType.Fitted.SPEECH_IN_NOISE, true)
    private val selectable = MutableStateFlow(listOf(auto, speech, undefined, custom))
    /**
     * The answer the fake deleteProgram returns. A test sets it before each delete to choose the
     * success or the failure path.
     */
    private var deleteAnswer: HiActionResponse = HiActionResponse.Success

    private val basic = fake<HiBasicRemoteControlRepository>(
        "selectableProgramsFlow" to selectable,
        "activeProgramFlow" to MutableStateFlow<HiProgram?>(null),
        "programsOnToggleFlow" to MutableStateFlow(listOf(auto, speech)),
        "deviceStatesFlow" to MutableStateFlow(mapOf(HiSide.LEFT to HiState.CONNECTED)),
        "deleteProgram" to { args: Array<Any?> ->
            if (deleteAnswer is HiActionResponse.Success) {
                // Removes by id, so only the id of the HiProgram passed in matters. A failure
                // answer leaves the list untouched.
                selectable.value = selectable.value.filter { it.id != (args[0] as HiProgram).id }
            }
            deleteAnswer
        },
    )
    private val pairedGroup = GetPairedHiGroupUseCase(
        fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup())),
    )
    private val selectablePrograms = GetSelectableProgramsUseCase(GetProgramsUseCase(basic, pairedGroup), basic)
    private val names = GetProgramNameUseCase(ProgramNameRepository(RuntimeEnvironment.getApplication()))

    @Test
    fun programsAreListedInTheirBlocksAndUndefinedOnesAreLeftOut() {
        val viewModel = ProgramListViewModel(
            ProgramListAggregateUseCase(
                selectablePrograms,
                GetProgramsOnToggleUseCase(basic),
                pairedGroup,
                GetRemoteControlDeviceStatesUseCase(basic),
            ),
            names,
        )
        // Runs the main looper's queued work so the view model's flows have delivered before
        // programListFlow is read. Without it the value could still be null, and the !! below
        // would throw.
        shadowOf(Looper.getMainLooper()).idle()

        val blocks = viewModel.programListFlow.value!!
        assertEquals(
            listOf(null, R.string.programlist_section_hcpprograms, R.string.programlist_section_customprograms),
            blocks.map { it.titleResId },
        )
        // Auto (0) is in the untitled first block, speech (1) in the hcpprograms block and Cafe
        // (5) in the custom block. Id 2 appears in none of them.
        assertEquals(listOf(listOf(0), listOf(1), listOf(5)), blocks.map { block -> block.programs.map { it.id } })
        val cafe = blocks[2].programs.single()
        assertEquals("Cafe", cafe.hiProgramName)
        assertFalse(cafe.isOnToggle)
        assertTrue(blocks.flatMap { it.programs }.all { it.canClickOnProgram })
        assertFalse(viewModel.isFetchingProgramsState.value)
    }

    @Test
    fun deletingAProgramPostsItsNameAndAFailurePostsNone() {
        val viewModel = ProgramDetailsViewModel(
            GetHiProgramUseCase(selectablePrograms),
            DeleteProgramUseCase(basic),
            Dispatchers.Unconfined,
            names,
        )
        // Collects every value onProgramDeletedLE posts, in order, including null.
        val posted = mutableListOf<String?>()
        viewModel.onProgramDeletedLE.observeForever { posted += it }

        viewModel.programId = speech.id
        // A failed delete of speech must post null and leave speech in the list.
        deleteAnswer = HiActionResponse.Fail()
        // join waits for the delete job itself. The idle that follows delivers anything posted to
        // the main thread before the next step starts.
        runBlocking { viewModel.deleteProgram().join() }
        shadowOf(Looper.getMainLooper()).idle()

        viewModel.programId = custom.id
        deleteAnswer = HiActionResponse.Success
        runBlocking { viewModel.deleteProgram().join() }
        shadowOf(Looper.getMainLooper()).idle()

        // One entry per delete: null for the failed one, then the program's name for the
        // successful one.
        assertEquals(listOf(null, "Cafe"), posted)
        assertFalse(selectable.value.any { it.id == custom.id })
    }
}
