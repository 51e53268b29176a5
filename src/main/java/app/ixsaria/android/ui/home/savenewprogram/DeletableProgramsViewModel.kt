/*
 * Backs a screen where the user picks one program to delete once a program limit is reached. It
 * reads the limit flag from the saved navigation arguments to choose the subtitle. It combines the
 * deletable programs, the current selection and the active program into list items, and each
 * item's click callback writes back into that same selection state. The selection also drives
 * whether a program counts as chosen. The confirm action briefly emits a navigation event and then
 * resets it to NONE.
 */
package app.ixsaria.android.ui.home.savenewprogram

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.common.R
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.advancedRemoteControl.GetDeletableProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeletableProgramsViewModel @Inject constructor(
    getDeletableProgramUseCase: GetDeletableProgramUseCase,
    getActiveProgramUseCase: GetActiveProgramUseCase,
    savedStateHandle: SavedStateHandle,
    getProgramNameUseCase: GetProgramNameUseCase,
) : HiProgramNameViewModel(getProgramNameUseCase) {

    /**
     * Read once at construction; throws IllegalArgumentException if the flag is missing from the
     * handle.
     */
    private val args: DeletableProgramsFragmentArgs =
        DeletableProgramsFragmentArgs.fromSavedStateHandle(savedStateHandle)
    /**
     * Holds the chosen program id, -1 until an item is clicked; programListFlow,
     * isProgramToDeleteSelectedFlow and selectedProgramId all read it.
     */
    private val _selectedProgramIdFlow = MutableStateFlow(NON_VALID_PROGRAM_ID)
    val userTriggeredNavigationEventFlow = MutableStateFlow(NavigationEvent.NONE)

    val subtitleResId = if (args.isBaseProgramLimitReached) {
        R.string.eadjust_manageprograms_exceedfour_baseprograms_subtitle
    } else {
        R.string.eadjust_manageprograms_exceedten_programs_subtitle
    }
    private val deletableProgramsFlow = getDeletableProgramUseCase()

    /**
     * combine emits again whenever any source emits, once all three have emitted at least once.
     * For example, with selection 7 and active program 3, the item with id 7 is marked selected
     * and the one with id 3 active.
     */
    val programListFlow: Flow<List<DeletableProgramListItem>> = combine(
        deletableProgramsFlow,
        _selectedProgramIdFlow,
        getActiveProgramUseCase()
    ) { deletablePrograms, selectedProgramId, activeProgram ->
        deletablePrograms.map { program ->
            program.toDeletableProgramListItem(
                selectedProgramId,
                activeProgram?.id
            )
        }
    }

    /**
     * Stays false while the selection is -1 and becomes true after any item click.
     */
    val isProgramToDeleteSelectedFlow = _selectedProgramIdFlow.map { selectedProgramId ->
        selectedProgramId != NON_VALID_PROGRAM_ID
    }

    /**
     * Both flags are plain id comparisons, so a null activeProgramId marks no item active; a
     * program without baseProgram gets a null second name.
     */
    private fun HiProgram.toDeletableProgramListItem(
        selectedProgramId: Int?,
        activeProgramId: Int?,
    ): DeletableProgramListItem {
        return DeletableProgramListItem(
            getHiProgramName(this),
            baseProgram?.let { getHiProgramName(it) },
            activeProgramId == id,
            selectedProgramId == id
        ) {
            // A click only replaces the selection; no click sets it back to -1.
            _selectedProgramIdFlow.value = id
        }
    }

    /**
     * Returns -1 while no program has been selected.
     */
    val selectedProgramId get() = _selectedProgramIdFlow.value

    private companion object {
        /** Id meaning that no program is selected. */
        private const val NON_VALID_PROGRAM_ID = -1
    }

    enum class NavigationEvent {
        SELECT_PROGRAM_TO_DELETE,
        NONE,
    }

    /**
     * Resetting to NONE after the debounce delay means a collector that subscribes later sees NONE
     * rather than replaying the event. Because StateFlow drops equal values, a second tap during
     * the delay emits nothing new.
     */
    fun handleConfirmNavigationEvent() = viewModelScope.launch {
        userTriggeredNavigationEventFlow.emit(NavigationEvent.SELECT_PROGRAM_TO_DELETE)
        delay(Constants.shortDebounceDelay)
        userTriggeredNavigationEventFlow.emit(NavigationEvent.NONE)
    }
}
