/*
 * Checks the program use cases against a fake basic remote control repository whose selectable and
 * active programs are MutableStateFlows that the tests change, and whose deleteProgram answer is
 * read from a field at each call. GetProgramsUseCase is built once over that repository and a
 * pairing fake holding an empty PairedHiGroup. It is then shared by the selectable and advanced
 * active program use cases. Each test sets up a case by changing those flows or that field, then
 * reads the first value the use case emits.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.fake
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiPrivateLabel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import app.ixsaria.domain.repositories.HiBasicRemoteControlRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric keeps the coroutine library's Android probe inside its sandbox, away from later tests.
@RunWith(RobolectricTestRunner::class)
class ProgramSelectionUseCasesTest {

    /**
     * A fitted program with no base; the custom program below names its type as base, so the use
     * cases are expected to link the custom program to this one.
     */
    private val speech = HiProgram(1, null, HiProgramType.Fitted.SPEECH_IN_NOISE, null, null)
    private val custom = HiProgram(5, "Cafe", HiProgramType.Custom("Cafe"), null, HiProgramType.Fitted.SPEECH_IN_NOISE)
    private val selectable = MutableStateFlow(listOf(speech, custom))
    private val active = MutableStateFlow<HiProgram?>(null)
    /**
     * The deleteProgram answer is a lambda that reads this field at call time, so setting it
     * mid-test changes only later deletions.
     */
    private var deleteAnswer: HiActionResponse = HiActionResponse.Success

    /**
     * The fake throws AssertionError on any member not named here, so the use cases under test may
     * touch only these three.
     */
    private val basic = fake<HiBasicRemoteControlRepository>(
        "selectableProgramsFlow" to selectable,
        "activeProgramFlow" to active,
        "deleteProgram" to { _: Array<Any?> -> deleteAnswer },
    )
    private val pairing = fake<HiPairingRepository>("currentlyPairedHiGroupFlow" to MutableStateFlow(PairedHiGroup()))
    private val programs = GetProgramsUseCase(basic, GetPairedHiGroupUseCase(pairing))

    @Test
    fun customProgramIsLinkedToACopyOfItsBaseProgram() = runBlocking {
        val result = GetSelectableProgramsUseCase(programs, basic)().first()

        // single fails if the custom program is missing or listed twice, and `!!` fails if no base
        // program was linked.
        val linked = result.single { it.id == custom.id }.baseProgram!!
        // Checking equality alone is not enough: the copy must also carry no base of its own and
        // the NO private label, so both are checked as well.
        assertEquals(speech, linked)
        assertNull(linked.baseProgram)
        assertEquals(HiPrivateLabel.NO, linked.privateLabel)
    }

    @Test
    fun automaticProgramGetsItsFrozenBaseAndAMissingBaseIsAPlaceholder() = runBlocking {
        // An AUTO program with id 9, which is not in the selectable list.
        active.value = HiProgram(9, null, HiProgramType.Fitted.AUTO, null, null)
        val frozen = MutableStateFlow(HiProgramType.Fitted.SPEECH_IN_NOISE)
        val advanced = fake<HiAdvancedRemoteControlRepository>("baseHiProgramTypeFlow" to frozen)
        val useCase = GetAdvancedActiveProgramUseCase(programs, basic, advanced)

        // The frozen type SPEECH_IN_NOISE matches a selectable program, so that program is
        // returned as the frozen one.
        assertEquals(speech, useCase().first()!!.frozenProgram)

        // No selectable program has the MUSIC type, so the use case builds a placeholder with id
        // -1 that carries only the type.
        frozen.value = HiProgramType.Fitted.MUSIC
        val placeholder = useCase().first()!!.frozenProgram!!
        assertEquals(-1, placeholder.id)
        assertEquals(HiProgramType.Fitted.MUSIC, placeholder.programType)
    }

    @Test
    fun deletionWaitsUntilTheProgramIsNoLongerSelectableButAFailureReturnsAtOnce() = runBlocking {
        // The deletion runs on runBlocking's single thread, and the yields give it turns to reach
        // its wait. It cannot finish while the custom program is still selectable.
        val deletion = async { DeleteProgramUseCase(basic)(custom) }
        repeat(10) { yield() }
        assertFalse(deletion.isCompleted)

        // Dropping the custom program from the flow releases the wait; assertSame checks that the
        // repository's Success object is passed through unchanged.
        selectable.value = listOf(speech)
        assertSame(HiActionResponse.Success, deletion.await())

        // The speech program stays selectable, so this call can only return because a failure
        // skips the wait.
        deleteAnswer = HiActionResponse.Fail()
        assertEquals(HiActionResponse.Fail(), DeleteProgramUseCase(basic)(speech))
    }
}
