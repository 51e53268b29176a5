/*
 * Drives a program details screen from a program id: each id is mapped to the program stream from
 * getHiProgramUseCase, and that stream feeds both the view state and deletion.
 * programDetailsViewStateFlow combines deletability with the program to build names and an icon.
 * deleteProgram reads the current program once, raises isDeleteInProgressFlow around the delete
 * call, then posts the outcome through onProgramDeletedLE.
 */
package app.ixsaria.android.ui.devices.programlist.programdetails

import androidx.lifecycle.viewModelScope
import app.ixsaria.android.compose.ui.devices.programdetails.ProgramDetailsViewState
import app.ixsaria.android.extensions.launchNotFasterThanLimit
import app.ixsaria.android.extensions.toDrawableRes
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetHiProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ProgramDetailsViewModel @Inject constructor(
    private val getHiProgramUseCase: GetHiProgramUseCase,
    private val deleteProgramUseCase: DeleteProgramUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    getProgramNameUseCase: GetProgramNameUseCase
) : HiProgramNameViewModel(getProgramNameUseCase) {

    val onProgramDeletedLE = LiveEvent<String?>()
    /**
     * Set true just before and false just after the delete call in deleteProgram.
     */
    val isDeleteInProgressFlow = MutableStateFlow(false)

    /**
     * Holds -1 until programId is set, so a collector that starts earlier asks the use case for
     * program -1.
     */
    private val programIdFlow = MutableStateFlow(DEFAULT_PROGRAM_ID)
    private val hiProgramFlow: Flow<HiProgram> = programIdFlow.flatMapConcat { getHiProgramUseCase(it) }
    private val isDeleteAllowedFlow: Flow<Boolean> = hiProgramFlow.map { it.canBeDeleted }

    /**
     * Both inputs are separate collections of hiProgramFlow, so each collector here invokes the
     * use case twice, and combine emits only once both have produced a value.
     */
    val programDetailsViewStateFlow: Flow<ProgramDetailsViewState> =
        isDeleteAllowedFlow.combine(hiProgramFlow) { isDeleteAllowed, hiProgram ->
            ProgramDetailsViewState(
                isDeleteAllowed = isDeleteAllowed,
                hiProgramName = getHiProgramName(hiProgram),
                baseProgramName = hiProgram.baseProgram?.let { getHiProgramName(it) },
                programIcon = hiProgram.toDrawableRes()
            )
        }

    /**
     * Assigning the current value again emits nothing, because a StateFlow ignores equal values.
     */
    var programId: Int
        get() = programIdFlow.value
        set(value) {
            programIdFlow.value = value
        }

    fun deleteProgram() = viewModelScope.launch(ioDispatcher) {
        // Starts a fresh collection for the current id and keeps only its first program; if that
        // flow completes empty, nothing is posted and the progress flag is untouched.
        val hiProgram = hiProgramFlow.firstOrNull() ?: return@launch
        isDeleteInProgressFlow.emit(true)
        val response = launchNotFasterThanLimit(ioDispatcher) { deleteProgramUseCase(hiProgram) }
        isDeleteInProgressFlow.emit(false)
        // Posts the deleted program's name on success, null otherwise
        val programName = if (response is HiActionResponse.Success) {
            getHiProgramName(hiProgram)
        } else null
        onProgramDeletedLE.postValue(programName)
    }

    companion object {
        private const val DEFAULT_PROGRAM_ID = -1
    }
}
