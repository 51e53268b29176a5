/*
 * Drives a screen for naming a program under one of several action types, such as renaming an
 * existing program, naming a new one, or naming one that replaces another. On start it loads the
 * program and its initial name into programName. Each edit goes through setNewProgramName, which
 * re-validates into programNameValidator, and the save-enabled, error and error-text values are
 * all derived from that one flow and combined into the screen state. Saving may first check the
 * name against the names of the selectable programs. It then renames, replaces or only waits,
 * publishes the response and toggles the in-progress flag that other flows observe, while
 * getEditProgramNavDirection tells the host where to go next.
 */
package app.ixsaria.android.ui.common.programname

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.R
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreenState
import app.ixsaria.android.extensions.allPairedDevicesConnected
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulResourcesForActionType
import app.ixsaria.data.extensions.sendAdjustProgramSaveEvent
import app.ixsaria.data.utils.empty
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.advancedRemoteControl.ReplaceProgramManuallyUseCase
import app.ixsaria.domain.usecases.aggregates.EditProgramAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.RenameProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetSuggestedNameForNewProgramUseCase
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EditProgramNameViewModel @Inject constructor(
    getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
    private val editProgramAggregateUseCase: EditProgramAggregateUseCase,
    private val replaceProgramManuallyUseCase: ReplaceProgramManuallyUseCase,
    private val getProgramNameUseCase: GetProgramNameUseCase,
    private val getSuggestedNameForNewProgramUseCase: GetSuggestedNameForNewProgramUseCase,
    getSelectableProgramsUseCase: GetSelectableProgramsUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val logger: AppLogger,
    private val eventLogger: EventLogger,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Comes from the navigation arguments; every action type carries a programId, which init and
     * getEditProgramNavDirection read.
     */
    private val actionType = EditProgramNameFragmentArgs
        .fromSavedStateHandle(savedStateHandle).actionType

    /**
     * Set once by init's load and null until then; while it is null, triggerSaveProgramChanges
     * returns without saving or emitting any response.
     */
    private var currentProgram: HiProgram? = null
    /**
     * The name the screen opened with; shouldSimulateProgramNameUpdate compares it with
     * programName to detect an untouched new-program name.
     */
    private var initialProgramName = String.empty()

    val isSaveInProgressFlow = MutableStateFlow(false)
    /**
     * True only while a save runs and the paired-device state says not all paired devices are
     * connected. For example, saving with one device disconnected gives true, and it turns false
     * again once the in-progress flag is reset.
     */
    val areNotAllPairedDevicesConnectedWhenSavingFlow =
        isSaveInProgressFlow
            .combine(getAdvancedHiStateUseCase()) { isSaveInProgress, advancedHiState ->
                isSaveInProgress && !advancedHiState.allPairedDevicesConnected
            }

    /**
     * Holds the last save response and is null until the first save. As a StateFlow it drops a
     * repeat of the same value, so two identical responses in a row reach collectors only once.
     */
    private val renameProgramResponseFlow: MutableStateFlow<HiActionResponse?> =
        MutableStateFlow(null)
    val saveProgramChangesActionResponseFlow: Flow<HiActionResponse?> =
        renameProgramResponseFlow
    /**
     * Emits false for null or any non-success response, and true only for Success.
     */
    val isProgramSuccessfullyRenamedFlow = saveProgramChangesActionResponseFlow.map { response ->
        response == HiActionResponse.Success
    }

    /**
     * Empty until init finishes loading, then holds the initial name; after that, only
     * setNewProgramName changes it.
     */
    var programName by mutableStateOf(String.empty())
        private set

    /**
     * Single source of the validation state. Existing-program edits start from getDuplicate(),
     * while all other types start as IsValid. A save can overwrite it with ALREADY_USED.
     */
    private val programNameValidator = MutableStateFlow(
        when (actionType) {
            is EditProgramNameForActionType.EditExistingProgramName ->
                ProgramNameValidator.getDuplicate()

            else -> ProgramNameValidator.IsValid
        }
    )

    /**
     * A plain field, not a flow: hasErrorFlow reads it only when the validator emits, which is why
     * setNewProgramName sets it before updating the validator.
     */
    private var firstValidationDone = false

    private val errorStringResIdFlow: Flow<Int?> =
        programNameValidator.map {
            it.invalidProgramNameErrorStringResId
        }

    private val isSaveEnabledFlow: Flow<Boolean> =
        programNameValidator.map { it.isValid }

    /**
     * Keeps the error hidden until the first edit. If the starting validator state is not valid,
     * save is disabled but no error text shows yet.
     */
    private val hasErrorFlow = isSaveEnabledFlow.map { !it && firstValidationDone }

    /**
     * Rebuilt whenever any of the three inputs changes; the callbacks are bound references, so the
     * screen calls straight back into this ViewModel.
     */
    val editProgramNameScreenStateFlow: Flow<EditProgramNameScreenState> =
        combine(
            isSaveEnabledFlow,
            hasErrorFlow,
            errorStringResIdFlow
        ) { isSaveEnabled, hasError, resId ->
            EditProgramNameScreenState(
                isSaveEnabled = isSaveEnabled,
                hasError = hasError,
                errorTextResId = resId,
                onProgramNameChange = ::setNewProgramName,
                onSaveClicked = ::saveProgramChanges
            )
        }

    /**
     * Names of the selectable programs, recomputed only when the program list itself changes; each
     * save reads it once to test uniqueness.
     */
    private val programNamesListFlow =
        getSelectableProgramsUseCase()
            .distinctUntilChanged()
            .map { it.map(getProgramNameUseCase::invoke) }

    data class EditProgramNavDirection(val actionId: Int, val args: Bundle)

    /**
     * Existing-program edits go back to program details with the same programId; any other type
     * goes to the success screen with that type's own description.
     */
    fun getEditProgramNavDirection(): EditProgramNavDirection {
        return when (actionType) {
            is EditProgramNameForActionType.EditExistingProgramName -> {
                EditProgramNavDirection(
                    actionId = R.id.action_back_to_programDetailsFragment,
                    args = bundleOf("programId" to actionType.programId)
                )
            }

            else -> {
                EditProgramNavDirection(
                    actionId = R.id.editProgramNameFragment_to_operationSuccessfulFragment,
                    args = bundleOf(
                        "actionType" to OperationSuccessfulResourcesForActionType.Save(
                            actionType.operationSuccessfulDescription
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs once per ViewModel and takes only the first value of each flow, so later changes to the
     * stored program or its name are not picked up.
     */
    init {
        viewModelScope.launch {
            currentProgram = editProgramAggregateUseCase.getHiProgramUseCase(
                params = actionType.programId,
            ).first()
            initialProgramName = getInitialProgramName()
            programName = initialProgramName
        }
    }

    /**
     * firstValidationDone is set before the validator so that the emission it triggers already
     * sees it as true.
     */
    private fun setNewProgramName(newProgramName: String) {
        programName = newProgramName
        firstValidationDone = true
        programNameValidator.value = ProgramNameValidator.isProgramNameValid(newProgramName)
    }

    private fun saveProgramChanges() {
        // Runs on ioDispatcher. The uniqueness test is skipped when the save is only simulated, so
        // an untouched new-program name is never reported as ALREADY_USED. Otherwise, a name equal
        // to any selectable program's name stops the save and shows that error.
        viewModelScope.launch(ioDispatcher) {
            if (!shouldSimulateProgramNameUpdate() && !isNewProgramNameUnique()) {
                programNameValidator.value = ProgramNameValidator.IsNotValid(
                    ProgramNameValidator.InvalidProgramNameReason.ALREADY_USED
                )
                return@launch
            }

            triggerSaveProgramChanges()
        }
    }

    /**
     * Exact, case-sensitive match against the current list of names.
     */
    private suspend fun isNewProgramNameUnique(): Boolean =
        !programNamesListFlow.first().contains(programName)

    private suspend fun triggerSaveProgramChanges() {
        val currentHiProgram = currentProgram ?: return

        // The flag is raised before the use case call, so the device-connection warning can show
        // while the save runs.
        isSaveInProgress(true)
        val response = saveChanges(currentHiProgram)

        logger.d(
            FunctionalArea.ADVANCE_REMOTE_CONTROL,
            "Program renamed with $response result"
        )

        renameProgramResponseFlow.emit(response)
        // The response is emitted before the save event is logged, and the in-progress flag is
        // reset after it, whatever the response.
        if (response == HiActionResponse.Success) {
            // Only successful saves are logged, and logSaveEvent filters further by action type.
            logSaveEvent()
        }
        isSaveInProgress(false)
    }

    private fun logSaveEvent() {
        // Only types other than existing-program edits send the save event; renaming an existing
        // program sends none.
        if (actionType !is EditProgramNameForActionType.EditExistingProgramName) {
            eventLogger.sendAdjustProgramSaveEvent(programName)
        }
    }

    private suspend fun saveChanges(currentHiProgram: HiProgram): HiActionResponse {
        // Branch order matters: a replaced program always goes through the replace use case, even
        // with an unchanged name, and only after that is the simulate case tested. For example, a
        // new program saved with its loaded name unchanged falls to the last branch and returns
        // Success after the delay, without any rename call.
        return when {
            actionType is EditProgramNameForActionType.EditReplacedProgramName -> {
                logger.d(
                    FunctionalArea.ADVANCE_REMOTE_CONTROL,
                    "Replace program with id=${actionType.programToDeleteId}" +
                        " by program with name ='$programName'"
                )
                replaceProgramManuallyUseCase(
                    ReplaceProgramManuallyUseCase.Params(
                        programToDeleteId = actionType.programToDeleteId,
                        newProgramName = programName
                    )
                )
            }

            !shouldSimulateProgramNameUpdate() -> {
                editProgramAggregateUseCase.renameProgramUseCase(
                    RenameProgramUseCase.Params(
                        hiProgram = currentHiProgram,
                        newProgramName = programName
                    )
                )
            }

            else -> {
                // Name unchanged: only show the spinner for its minimum time
                delay(Constants.spinnerMinTime)

                HiActionResponse.Success
            }
        }
    }

    /**
     * True only for a new program whose name still equals the one loaded at start.
     */
    private fun shouldSimulateProgramNameUpdate() =
        actionType is EditProgramNameForActionType.EditNewProgramName &&
            initialProgramName == programName

    private fun isSaveInProgress(isSaveInProgress: Boolean) {
        isSaveInProgressFlow.value = isSaveInProgress
    }

    /**
     * Replaced programs start from a suggested name; all other types start from the stored name of
     * actionType.programId, read once.
     */
    private suspend fun getInitialProgramName(): String {
        if (actionType is EditProgramNameForActionType.EditReplacedProgramName) {
            return getSuggestedNameForNewProgramUseCase()
        }

        return editProgramAggregateUseCase.getProgramNameByProgramIdUseCase(
            params = actionType.programId,
        ).first()
    }
}
