/*
 * Runs destructive edits on hearing aid programs for end-to-end tests. One action gives every
 * fitted program whose type appears in the map its default localized name. The other deletes
 * deletable programs whose type does not appear in the map. Both launch in viewModelScope on the
 * injected dispatcher, read one snapshot of the selectable programs, and set
 * isDeleteInProgressFlow to true before the work and to false after it.
 */
package app.ixsaria.android.ui.support.debugmenu.e2etests

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ixsaria.android.common.R
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.usecases.aggregates.EditProgramAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.DeleteProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.RenameProgramUseCase

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class E2ETestsEditProgramsViewModel @Inject constructor(
    private val editProgramAggregateUseCase: EditProgramAggregateUseCase,
    private val deleteProgramUseCase: DeleteProgramUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * The debug screen collects this flag for both actions, not only for delete.
     */
    val isDeleteInProgressFlow = MutableStateFlow(false)

    /**
     * The map's keys are the set of types that both actions treat as known: rename gives these
     * types these names, and delete keeps them.
     */
    private val programTypeToNameMap = mapOf(
        HiProgramType.Fitted.AUTO to R.string.rc_programtype_automatic,
        HiProgramType.Fitted.CUSTOM to R.string.rc_programtype_custom,
        HiProgramType.Fitted.SPEECH_IN_QUIET to R.string.rc_programtype_speech_inquiet,
        HiProgramType.Fitted.SPEECH_IN_NOISE to R.string.rc_programtype_speech_innoise,
        HiProgramType.Fitted.DNN_NOISE_REDUCTION to R.string.rc_programtype_dnnnoisereduction,
    )

    fun renameFittedProgramsToDefaultNames(context: Context) {
        viewModelScope.launch(ioDispatcher) {
            isDeleteInProgressFlow.emit(true)
            // first() takes only the current list, so programs that appear later are not renamed.
            val selectablePrograms = editProgramAggregateUseCase.getSelectableProgramsUseCase().first()
            selectablePrograms.forEach { selectablePrograms ->
                programTypeToNameMap[selectablePrograms.programType]?.let {
                    editProgramAggregateUseCase.renameProgramUseCase(
                        RenameProgramUseCase.Params(selectablePrograms, context.getString(it)),
                    )
                }
            }
            isDeleteInProgressFlow.emit(false)
        }
    }

    fun deleteProgramsNotInList() {
        viewModelScope.launch(ioDispatcher) {
            isDeleteInProgressFlow.emit(true)
            val selectablePrograms = editProgramAggregateUseCase.getSelectableProgramsUseCase().first()
            selectablePrograms.forEach {
                // A CUSTOM program survives because its type is in the map, while a program of any
                // unlisted type is deleted only when canBeDeleted is true.
                if (!programTypeToNameMap.contains(it.programType) && it.canBeDeleted) {
                    deleteProgramUseCase(it)
                }
            }
            isDeleteInProgressFlow.emit(false)
        }
    }
}
