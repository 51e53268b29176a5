package app.ixsaria.android.ui.devices.programlist

import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.usecases.aggregates.ProgramListAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Builds the program list screen state from the selectable programs, the programs on the toggle
 * and the device connection states.
 */
class ProgramListViewModel @Inject constructor(
    programListAggregateUseCase: ProgramListAggregateUseCase,
    getProgramNameUseCase: GetProgramNameUseCase
) : HiProgramNameViewModel(getProgramNameUseCase){

    /**
     * Starts true so the screen shows a loading state until the first non-empty list arrives.
     */
    private val _isFetchingProgramsState = MutableStateFlow(true)
    val isFetchingProgramsState = _isFetchingProgramsState.asStateFlow()

    /**
     * combine emits only after all three sources have emitted, so until then the state holds the
     * null initial value.
     */
    val programListFlow = combine(
        programListAggregateUseCase.getSelectableProgramsUseCase(),
        programListAggregateUseCase.getProgramsOnToggleUseCase(),
        programListAggregateUseCase.getDeviceStatesUseCase()
    ) { programs, programsOnToggle, deviceStates ->
        val canClickOnProgram = deviceStates.isNotEmpty() && deviceStates.any { it.value == HiState.CONNECTED }

        // Automatic programs are left out here because the first block shows them, and UNDEFINED
        // fitted programs are never listed.
        val generalPrograms = programs.filter { !it.isAutomatic && it.programType != HiProgramType.Fitted.UNDEFINED }
        val fittingSoftwareProgramsIds = generalPrograms.filter { it.programType !is HiProgramType.Custom }
        val customProgramsIds = generalPrograms.filter { it.programType is HiProgramType.Custom }

        // listOfNotNull drops each block whose takeIf fails. The untitled first block is kept
        // whenever any program exists, even if its single item is null because no program is
        // automatic.
        val programBlocks = listOfNotNull(
            ProgramBlockStateUi(null,listOf(automaticProgramItem(programs.asSequence(), programsOnToggle, canClickOnProgram))).takeIf { programs.isNotEmpty() },
            ProgramBlockStateUi(R.string.programlist_section_hcpprograms, toGenericItems(fittingSoftwareProgramsIds, programsOnToggle, canClickOnProgram)).takeIf { fittingSoftwareProgramsIds.isNotEmpty() },
            ProgramBlockStateUi(R.string.programlist_section_customprograms, toGenericItems(customProgramsIds, programsOnToggle, canClickOnProgram)).takeIf { customProgramsIds.isNotEmpty() }
        )

        // Once the list as been updated,
        // it is considered to not be fetching anymore
        if (programBlocks.isNotEmpty()) {
            // Stays true while every block is empty, for example when the device reports no
            // programs.
            _isFetchingProgramsState.emit(false);
        }

        programBlocks
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = null)

    private fun automaticProgramItem(
        programs: Sequence<HiProgram>,
        programsOnToggle: List<HiProgram>,
        isProgramSwitchSelectable: Boolean
    ): ProgramListItem? {
        // Only the first automatic program is shown.
        return programs.find {
            it.isAutomatic
        }?.let { automaticProgram ->
            val isOnToggle = programsOnToggle.any { programOnToggle -> programOnToggle.id == automaticProgram.id }
            automaticProgram.toProgramListItem(
                isOnToggle = isOnToggle,
                isProgramSwitchSelectable = isProgramSwitchSelectable
            )
        }
    }

    private fun toGenericItems(
        programs: List<HiProgram>,
        programsOnToggle: List<HiProgram>,
        isProgramSwitchSelectable: Boolean
    ): List<ProgramListItem> {
        return programs.map { program ->
            val isOnToggle = programsOnToggle.any { programOnToggle -> programOnToggle.id == program.id }
            program.toProgramListItem(
                isOnToggle = isOnToggle,
                isProgramSwitchSelectable = isProgramSwitchSelectable
            )
        }
    }

    private fun HiProgram.toProgramListItem(
        isOnToggle: Boolean,
        isProgramSwitchSelectable: Boolean
    ) = ProgramListItem(
        id = id,
        isOnToggle = isOnToggle,
        hiProgramName = getHiProgramName(this),
        canClickOnProgram = isProgramSwitchSelectable,
        baseHiProgram = baseProgram,
        baseHiProgramName = baseProgram?.let { getHiProgramName(it) },
        hiProgram = this
    )
}
