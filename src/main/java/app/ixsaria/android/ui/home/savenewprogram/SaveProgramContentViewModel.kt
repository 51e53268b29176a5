/*
 * Runs one save of the active program's content, picks the kind of save from the navigation
 * argument, and reports when it has finished. The first non-null active program starts the save
 * once, and its response is published on saveProgramChangesActionResponseFlow. isSaveFinishedFlow
 * becomes true when the save succeeded and, for SaveAsNew only, a different active program has
 * arrived afterwards. At that point it captures the success description, which getNextNavDirection
 * then passes to the next screen together with the active program id.
 */
package app.ixsaria.android.ui.home.savenewprogram

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ixsaria.android.extensions.takeFirstOrNull
import app.ixsaria.android.ui.home.adjustprogram.EditProgramNameForActionType
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulDescription
import app.ixsaria.android.ui.home.adjustprogram.OperationSuccessfulResourcesForActionType
import app.ixsaria.android.ui.home.adjustprogram.SaveProgramContentActionType
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.advancedRemoteControl.SaveNewCustomProgramUseCase
import app.ixsaria.domain.usecases.advancedRemoteControl.UpdateProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetSuggestedNameForNewProgramUseCase
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class SaveProgramContentViewModel @Inject constructor(
  private val saveCustomProgramUseCase: SaveNewCustomProgramUseCase,
  private val updateProgramUseCase: UpdateProgramUseCase,
  private val getSuggestedNameForNewProgramUseCase: GetSuggestedNameForNewProgramUseCase,
  private val getActiveProgramUseCase: GetActiveProgramUseCase,
  private val operationsSuccessfulDescriptionResolver: OperationSuccessfulDescriptionResolver,
  private val ioDispatcher: CoroutineDispatcher,
  savedStateHandle: SavedStateHandle,
  private val logger: AppLogger
) : ViewModel() {

  /**
   * Set from the first active program, then replaced by later different ones; reading it before
   * the collector has run throws.
   */
  private lateinit var activeProgram: HiProgram

  /**
   * Stays null until isSaveFinishedFlow first computes true, and is only read by
   * getNextNavDirection.
   */
  private var operationsSuccessfulDescription: OperationSuccessfulDescription? = null
  private val actionType =
    SaveProgramContentFragmentArgs.fromSavedStateHandle(savedStateHandle).actionType

  val saveProgramChangesActionResponseFlow: MutableStateFlow<HiActionResponse?> =
    MutableStateFlow(null)

  /**
   * Starts true and is cleared only by a Success response, so a null or failed save keeps
   * isSaveFinishedFlow false.
   */
  private val isSaveInProgressFlow = MutableStateFlow(true)
  private val activeProgramNeedsToBeReselected = actionType is SaveProgramContentActionType.SaveAsNew
  /**
   * For SaveAsNew this starts false and is set true by the collector when an active program
   * different from the first one arrives; for the other types it is true from the start.
   */
  private val isActiveProgramSelectedFlow = MutableStateFlow(!activeProgramNeedsToBeReselected)

  /**
   * Update success gives (false, true), which yields true at once, while SaveAsNew success gives
   * (false, false) until the active program changes. The description is fetched inside the
   * combine, so it is ready before collectors see true.
   */
  val isSaveFinishedFlow: Flow<Boolean> = combine(isSaveInProgressFlow, isActiveProgramSelectedFlow) { isSaveInProgress, isActiveProgramSelected ->
      (!isSaveInProgress && isActiveProgramSelected)
        .also { operationsSuccessfulFinished ->
          if (operationsSuccessfulFinished) operationsSuccessfulDescription = operationsSuccessfulDescriptionFlow.takeFirstOrNull()
        }
    }
    .distinctUntilChanged()

  init {
    viewModelScope.launch(ioDispatcher) {
      getActiveProgramUseCase()
        .filterNotNull()
        .collect {
          logger.v(FunctionalArea.ADVANCE_REMOTE_CONTROL, "ActiveProgram = $it")
          // Only the first emission starts a save, so repeated emissions never save twice.
          if (!this@SaveProgramContentViewModel::activeProgram.isInitialized) {
            activeProgram = it
            triggerSaveProgramChanges()
          } else if (activeProgram != it) {
            activeProgram = it
            // tryEmit on a MutableStateFlow does not fail, and once set this flag is never reset.
            isActiveProgramSelectedFlow.tryEmit(true)
          }
        }
    }
  }

  /**
   * A getter without a backing field, so it is safe to use from isSaveFinishedFlow although it is
   * declared later; each access asks the resolver for a new flow.
   */
  private val operationsSuccessfulDescriptionFlow: Flow<OperationSuccessfulDescription?>
    get() = operationsSuccessfulDescriptionResolver.descriptionFlow(actionType is SaveProgramContentActionType.Replace)

  private suspend fun triggerSaveProgramChanges() {
    saveProgramContent()
      .also {
        logger.d(FunctionalArea.ADVANCE_REMOTE_CONTROL, "Program changes saved with $it result")
        saveProgramChangesActionResponseFlow.emit(it)
      }
  }

  private suspend fun saveProgramContent(): HiActionResponse? =
    when (actionType) {
      SaveProgramContentActionType.Update -> {
        // With no custom name, no update is sent and null is published, so the save never counts
        // as finished.
        val customName = activeProgram.customName ?: return null
        logger.d(FunctionalArea.ADVANCE_REMOTE_CONTROL, "Update program with '$customName' name")
        updateProgramUseCase(customName)
      }
      SaveProgramContentActionType.SaveAsNew -> {
        val suggestedCustomName = getSuggestedNameForNewProgramUseCase()
        logger.d(FunctionalArea.ADVANCE_REMOTE_CONTROL, "Save program as new with '$suggestedCustomName' name")
        saveCustomProgramUseCase(suggestedCustomName)
      }
      is SaveProgramContentActionType.Replace -> {
        // Replace saves nothing here; it only keeps the spinner shown for a minimum time before
        // reporting Success.
        delay(Constants.spinnerMinTime)
        HiActionResponse.Success
      }
    }.also {
      if (it is HiActionResponse.Success) isSaveInProgressFlow.tryEmit(false)
    }

  /**
   * Call only after isSaveFinishedFlow has emitted true, so that activeProgram and the description
   * are set; otherwise the description passed on is null.
   */
  fun getNextNavDirection(): NavDirections =
    when (actionType) {
      SaveProgramContentActionType.Update -> {
        SaveProgramContentFragmentDirections.actionSaveProgramContentFragmentToOperationSuccessfulFragment(
          OperationSuccessfulResourcesForActionType.Update
        )
      }
      SaveProgramContentActionType.SaveAsNew -> {
        SaveProgramContentFragmentDirections.actionSaveProgramContentFragmentToEditProgramNameFragment(
          EditProgramNameForActionType.EditNewProgramName(
            activeProgram.id,
            operationsSuccessfulDescription
          )
        )
      }
      is SaveProgramContentActionType.Replace -> {
        SaveProgramContentFragmentDirections.actionSaveProgramContentFragmentToEditProgramNameFragment(
          EditProgramNameForActionType.EditReplacedProgramName(
            activeProgram.id,
            actionType.programToDeleteId,
            operationsSuccessfulDescription
          )
        )
      }
    }
}
