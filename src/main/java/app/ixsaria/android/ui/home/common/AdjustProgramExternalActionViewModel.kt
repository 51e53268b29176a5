/*
 * Turns the first sign of remote-control trouble into one ErrorEvent for the UI. Four trigger
 * flows (program change, lost availability, selected advanced fail reasons, advanced control
 * stopping) are merged into errorMessageFlow, which stops after its first trigger. mapError then
 * rereads current component errors and paired-device state to choose the event.
 * resetAllBasicRemoteControlErrors clears basic remote control errors from viewModelScope.
 */
package app.ixsaria.android.ui.home.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.extensions.allPairedDevicesConnected
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel.ErrorEvent.CONNECTION_LOST
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel.ErrorEvent.NO_NETWORK_ERROR
import app.ixsaria.android.ui.home.common.AdjustProgramExternalActionViewModel.ErrorEvent.NO_NETWORK_ERROR_CROS
import app.ixsaria.domain.componentmanager.HiComponent.ADVANCED_REMOTE_CONTROL
import app.ixsaria.domain.componentmanager.HiComponent.BASIC_REMOTE_CONTROL
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.usecases.aggregates.AdjustProgramAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.HiComponentManagerAggregate
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.take

class AdjustProgramExternalActionViewModel @Inject constructor(
    val componentManagerAggregate: HiComponentManagerAggregate,
    private val getPairedDevicesUseCase: GetPairedDevicesUseCase,
    adjustProgramAggregateUseCase: AdjustProgramAggregateUseCase,
    private val getAdvancedHiStateUseCase: GetAdvancedHiStateUseCase,
) : ViewModel() {

    private val advancedRemoteControlFailReasonFlow: Flow<HiFailReason> =
        componentManagerAggregate.getComponentActionEventUseCase()
            .mapNotNull { it[ADVANCED_REMOTE_CONTROL] }
            .distinctUntilChanged()

    /**
     * drop(1) skips the first distinct state seen on collection, so only a later transition
     * counts; take(1) then ends the flow after that transition, which maps to true only if it is
     * STOPPED.
     */
    private val hasAdvancedRemoteControlStoppedFlow: Flow<Boolean> =
        componentManagerAggregate.getComponentStatesFlowUseCase()
            .map { it[ADVANCED_REMOTE_CONTROL] }
            .distinctUntilChanged()
            .drop(1)
            .take(1)
            .map { componentState -> componentState == HiComponentState.STOPPED }

    private val isAdvancedRemoteControlAvailableFlow: StateFlow<Boolean> =
        adjustProgramAggregateUseCase.getAdvancedRemoteControlAvailabilityUseCase()

    private val hasProgramChangedFlow = adjustProgramAggregateUseCase.getAdvancedActiveProgramUseCase()
        .runningFold(Pair<HiProgram?, Boolean>(null, false)) { (prevProgram, _), newProgram ->
            val hasChanged = prevProgram?.id?.let { id ->
                newProgram?.id == id
            }?.let { !it } ?: false
            Pair(newProgram, hasChanged)
        }
        .map { (_, hasChanged) -> hasChanged }

    /**
     * The trigger values are discarded: take(FIRST_ELEMENT) keeps only the first one, and mapError
     * picks the event from fresh state, so the flow emits at most once.
     */
    val errorMessageFlow: Flow<ErrorEvent> = merge(
        hasProgramChangedFlow.filter { it },
        isAdvancedRemoteControlAvailableFlow.filterNot { it },
        advancedRemoteControlFailReasonFlow.filter { failReason ->
            failReason == HiFailReason.CONNECTION_ERROR ||
                failReason == HiFailReason.DEVICE_IS_CHARGING ||
                failReason == HiFailReason.DEVICE_STATE_CHANGED
        },
        hasAdvancedRemoteControlStoppedFlow.filter {
            it
        },
    )
        .take(FIRST_ELEMENT)
        .map { mapError() }

    private suspend fun mapError(): ErrorEvent {
        // Reads a single snapshot of per-component fail reasons; if the flow ends without
        // emitting, an empty map is used and neither check below matches.
        val componentErrors = componentManagerAggregate.getComponentActionEventUseCase().firstOrNull().orEmpty()
        val basicRemoteControlError = componentErrors[BASIC_REMOTE_CONTROL]
        val advancedRemoteControlError = componentErrors[ADVANCED_REMOTE_CONTROL]

        // Checks run in priority order: a basic-control translation failure wins over charging,
        // and paired-device connectivity is consulted only after both.
        return if (basicRemoteControlError == HiFailReason.FITTING_BLOB_TRANSLATION_FAILED) {
            noNetworkErrorEventType()
        } else if (advancedRemoteControlError == HiFailReason.DEVICE_IS_CHARGING) {
            CONNECTION_LOST
        } else if (getAdvancedHiStateUseCase().firstOrNull().orEmpty().allPairedDevicesConnected) {
            ErrorEvent.EXTERNAL_EVENT
        } else {
            CONNECTION_LOST
        }
    }

    fun resetAllBasicRemoteControlErrors() = viewModelScope.launch {
        componentManagerAggregate.resetErrorsForComponentUseCase(BASIC_REMOTE_CONTROL)
    }

    /**
     * Any paired device reporting isCros selects the CROS variant.
     */
    private suspend fun noNetworkErrorEventType() = if (getPairedDevicesUseCase().any { it.isCros() }) {
        NO_NETWORK_ERROR_CROS
    } else {
        NO_NETWORK_ERROR
    }

    private companion object {
        const val FIRST_PASSED = 1

        const val FIRST_ELEMENT = 1
    }

    enum class ErrorEvent {
        EXTERNAL_EVENT,
        CONNECTION_LOST,
        NO_NETWORK_ERROR,
        NO_NETWORK_ERROR_CROS,
    }
}
