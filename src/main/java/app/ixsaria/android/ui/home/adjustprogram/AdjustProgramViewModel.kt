/*
 * Exposes state for a program-adjustment screen, most of it derived from the active program flow
 * supplied by the aggregate use case: whether the update button applies, whether saving as new is
 * allowed, and the title. User actions go through emitUserTriggeredNavigationEvent, which sets
 * userTriggeredNavigationEventFlow to an event and then back to NONE, so collectors see each
 * action as a brief pulse. getSaveNavigationEvent and onUpdateProgram each read just the first
 * value of their source flow and suspend until it arrives.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.data.extensions.sendAdjustProgramUpdateEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.usecases.advancedRemoteControl.AllowedProgramCreationAction
import app.ixsaria.domain.usecases.aggregates.AdjustProgramAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.ui.common.extensions.withSuffix
import app.ixsaria.ui.common.ui.common.Constants
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class AdjustProgramViewModel @Inject constructor(
    private val adjustProgramAggregateUseCase: AdjustProgramAggregateUseCase,
    private val getProgramNameUseCase: GetProgramNameUseCase,
    private val eventLogger: EventLogger
) : ViewModel() {

    private val activeProgramFlow = adjustProgramAggregateUseCase.getAdvancedActiveProgramUseCase()

    val hasUpdateButtonProgramFlow = activeProgramFlow.map {
        // A null active program gives false, as does any program type other than Custom.
        it?.programType is HiProgramType.Custom
    }

    val canSaveAsNewFlow = adjustProgramAggregateUseCase.getCanSaveCustomProgramUseCase()

    val userTriggeredNavigationEventFlow = MutableStateFlow(NavigationEvent.NONE)

    val titleFlow = activeProgramFlow
        .map { program ->
            val name = program?.let { getProgramNameUseCase(it) }
            val frozenProgramName = program?.frozenProgram?.let(getProgramNameUseCase::invoke)
            // For an automatic program with a frozen program, the title is the frozen program's
            // name with the current name as suffix; with frozen name A and current name B,
            // withSuffix gets "(B)". In every other case it is the plain name, or null when there
            // is no active program.
            if (program?.isAutomatic == true && frozenProgramName != null) {
                frozenProgramName.withSuffix(
                    String.format(BASE_PROGRAM_TYPE_SUFFIX_FORMAT, name)
                )
            } else {
                name
            }
        }

    /**
     * This is a cold flow, so each collector waits the full minimum time on its own before
     * receiving true.
     */
    val isMinimumSpinnerTimePassedFlow = flow {
        delay(Constants.spinnerMinTime)
        emit(true)
    }

    private val _wasProgramAdjustedByUserFlow = MutableStateFlow(false)

    /**
     * Returns the mutable flow itself, so callers can write to it as well as read it.
     */
    fun getWasProgramAdjustedByUserFlow(): MutableStateFlow<Boolean> =
        _wasProgramAdjustedByUserFlow

    /**
     * Suspends until the allowed-action flow emits, then maps that first action one-to-one to a
     * NavigationEvent.
     */
    suspend fun getSaveNavigationEvent() =
        adjustProgramAggregateUseCase.getAllowedProgramCreationActionUseCase()
            .map { saveAction ->
                when (saveAction) {
                    AllowedProgramCreationAction.SAVE_AS_NEW -> NavigationEvent.SAVE_AS_NEW
                    AllowedProgramCreationAction.REPLACE -> NavigationEvent.REPLACE
                    AllowedProgramCreationAction.REPLACE_WHEN_SAME_BASE_PROGRAM -> NavigationEvent.REPLACE_WHEN_SAME_BASE_PROGRAM
                }
            }
            .take(1)
            .first()

    /**
     * Logs the update event with the current program's name; nothing is logged when the active
     * program is null.
     */
    suspend fun onUpdateProgram() = activeProgramFlow
        .take(1)
        .collectLatest { program ->
            program?.let { eventLogger.sendAdjustProgramUpdateEvent(getProgramNameUseCase(it)) }
        }

    fun requestUserConfirmationBeforeClosing() = viewModelScope.launch {
        emitUserTriggeredNavigationEvent(NavigationEvent.CLOSE_WITHOUT_SAVING)
    }

    fun handleSaveNavigationEvent(saveNavigationEvent: NavigationEvent) = viewModelScope.launch {
        emitUserTriggeredNavigationEvent(saveNavigationEvent)
    }

    /**
     * Resetting to NONE lets the same event fire again, because a StateFlow drops a value equal to
     * its current one.
     */
    private suspend fun emitUserTriggeredNavigationEvent(event: NavigationEvent) {
        userTriggeredNavigationEventFlow.emit(event)
        // Reset the navigation event after a short debounce delay.
        delay(Constants.shortDebounceDelay)
        userTriggeredNavigationEventFlow.emit(NavigationEvent.NONE)
    }

    fun onProgramAdjustedByUser() {
        // On a MutableStateFlow tryEmit always succeeds; repeated calls leave the value at true.
        _wasProgramAdjustedByUserFlow.tryEmit(true)
    }

    enum class NavigationEvent {
        REPLACE,
        /**
         * See [AllowedProgramCreationAction.REPLACE_WHEN_SAME_BASE_PROGRAM]
         */
        REPLACE_WHEN_SAME_BASE_PROGRAM,
        CLOSE_WITHOUT_SAVING,
        SAVE_AS_NEW,
        NONE
    }

    companion object {
        /**
         * Wraps the current program name in parentheses for the title suffix.
         */
        const val BASE_PROGRAM_TYPE_SUFFIX_FORMAT = "(%s)"
    }
}
