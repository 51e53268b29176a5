/*
 * Drives a program picker screen. It exposes the active and selectable programs, plus flags that
 * decide whether the view is enabled, and runs each program activation in viewModelScope on the IO
 * dispatcher, passing failed results to updateErrorFlow. An init collector watches broadcast join
 * information: on success it waits for the active program to become an audio broadcast one and
 * toggles the loading flag, and on failure or a non-broadcast outcome it emits a timestamp on
 * audioBroadcastJoinFailedFlow. isActivationInProcessFlow is shared by activation and the enabled
 * flag, so the view stays disabled while a request runs.
 */
package app.ixsaria.android.ui.home.programs

import androidx.lifecycle.viewModelScope
import app.ixsaria.android.extensions.launchNotFasterThanLimit
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.data.extensions.sendProgramSelectedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiStreamingSourceType
import app.ixsaria.domain.usecases.aggregates.BroadcastAudioAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.domain.usecases.rut.IsActiveProgramBasedOnDnnUseCase
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.ui.common.HiRemovalHandler
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class HiProgramViewModel @Inject constructor(
    private val hiBasicRemoteControlAggregateUseCase: HiBasicRemoteControlAggregateUseCase,
    getProgramNameUseCase: GetProgramNameUseCase,
    isActiveProgramBasedOnDnnUseCase: IsActiveProgramBasedOnDnnUseCase,
    broadcastAudioAggregateUseCase: BroadcastAudioAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    override val removeDeviceUseCase: RemoveDeviceUseCase,
    private val eventLogger: EventLogger
) : HiProgramNameViewModel(getProgramNameUseCase), HiRemovalHandler {

    /**
     * Has no replay, so a failure emitted while nothing collects is lost; each value is the
     * failure's wall-clock millis.
     */
    private val _audioBroadcastJoinFailedFlow = MutableSharedFlow<Long>()

    private val _isActiveProgramLoadingFlow = MutableStateFlow(false)
    /**
     * Set by compareAndSet in activateProgram and cleared once the result is emitted.
     */
    private val isActivationInProcessFlow = MutableStateFlow(false)
    private val activationResultFlow = MutableSharedFlow<HiActionResponse>()

    val activeProgramFlow: Flow<HiProgram?> = hiBasicRemoteControlAggregateUseCase.getActiveProgramUseCase()
    val programListFlow: Flow<List<HiProgram>> = hiBasicRemoteControlAggregateUseCase.getSelectableProgramsUseCase()
    val audioBroadcastJoinFailedFlow: Flow<Long> = _audioBroadcastJoinFailedFlow
    val isBroadcastAudioFeaturesSupportedFlow: Flow<Boolean> = broadcastAudioAggregateUseCase.isBroadcastAudioFeaturesSupportedUseCase()
    /**
     * The inner combine uses device-state and paired-group emissions only as triggers to re-query
     * isAnyNonCrosHiConnectedUseCase. A null active program keeps the view disabled, as does any
     * removal or activation in progress.
     */
    val isProgramViewEnabledFlow = combine(
        combine(
            hiBasicRemoteControlAggregateUseCase.getDeviceStatesUseCase(),
            hiBasicRemoteControlAggregateUseCase.getPairedHiGroupUseCase()
        ) { _, _ -> hiBasicRemoteControlAggregateUseCase.isAnyNonCrosHiConnectedUseCase() },
        areHisBeingRemovedFlow,
        isActivationInProcessFlow,
        activeProgramFlow
    ) { hasConnectedDevices, areHisBeingRemoved, activationInProcess, activeProgram ->
        hasConnectedDevices && !areHisBeingRemoved && !activationInProcess && activeProgram != null
    }

    val isActiveProgramBasedOnDnn: Flow<Boolean> = isActiveProgramBasedOnDnnUseCase()

    /**
     * Only Fail responses pass, so successful activations never reach this flow.
     */
    val updateErrorFlow = activationResultFlow.filter { it is HiActionResponse.Fail }
        .flowOn(ioDispatcher)

    val isActiveProgramLoadingFlow: Flow<Boolean> = _isActiveProgramLoadingFlow

    init {
        viewModelScope.launch {
            broadcastAudioAggregateUseCase.getBroadcastJoinInformationUseCase()
                .filterNotNull()
                .collect { information ->
                    if (information.result is HiActionResponse.Success) {
                        joinAuracastIfPossible()
                    } else {
                        // Waits 500 ms before reporting a failed join.
                        delay(AURACAST_BROADCAST_FAIL_TO_JOIN)
                        _audioBroadcastJoinFailedFlow.emit(System.currentTimeMillis())
                    }
                    // Runs after either branch has finished.
                    broadcastAudioAggregateUseCase.resetBroadcastJoinInformationUseCase()
                }
        }
    }

    /**
     * Returns the Job so callers can wait on it. It skips the request when the program is already
     * active, when an activation is running, or when removal is in progress.
     */
    fun activateProgram(hiProgram: HiProgram): Job {
        return viewModelScope.launch(ioDispatcher) {
            val isSameAsCurrent = hiProgram == activeProgramFlow.firstOrNull()
            if (isSameAsCurrent || isActivationInProcessFlow.value) {
                return@launch
            }
            val isRemovingHis = areHisBeingRemovedFlow.firstOrNull() == true
            if (isRemovingHis) {
                return@launch
            }
            // The value check above and this step can race between two launches, and compareAndSet
            // lets only one of them proceed.
            if (!isActivationInProcessFlow.compareAndSet(false, true)) {
                return@launch
            }
            // The HiActionResponse produced here is emitted next, whether it is a success or a
            // failure.
            val request = launchNotFasterThanLimit(
                ioDispatcher,
                Constants.debounceDelay
            ) {
                hiBasicRemoteControlAggregateUseCase.setActiveProgramUseCase(hiProgram)
            }
            activationResultFlow.emit(request)
            isActivationInProcessFlow.value = false
            // Logs the program's display name even when activation failed.
            eventLogger.sendProgramSelectedEvent(getHiProgramName(hiProgram))
        }
    }

    private suspend fun joinAuracastIfPossible() {
        // Caps the whole wait, including waiting for a broadcast program, at 12 s. If no broadcast
        // program appears in time, loading is never set to true.
        withTimeoutOrNull(AURACAST_BROADCAST_JOIN_TIMEOUT) {
            activeProgramFlow.filter { it.isAuracast() }.first()
            _isActiveProgramLoadingFlow.emit(true)
            // Keeps loading true until the program stops being a broadcast one or the outer
            // timeout fires.
            waitForTimeoutOrProgramChange()
        }

        // Clears loading on both normal completion and timeout.
        _isActiveProgramLoadingFlow.emit(false)

        // Check if active program is correctly set after waiting
        val currentProgram = activeProgramFlow.firstOrNull()

        // A null program counts as not a broadcast one, so a missing active program also reports
        // failure.
        if (!currentProgram.isAuracast()) {
            // emit error if the active program is not an Auracast
            _audioBroadcastJoinFailedFlow.emit(System.currentTimeMillis())
        }
    }

    private suspend fun waitForTimeoutOrProgramChange() {
        // Whichever source emits first ends the wait: the timer or a non-broadcast active program.
        merge(
            flow {
                delay(AURACAST_BROADCAST_JOIN_TIMEOUT)
                emit(Unit)
            },
            activeProgramFlow.filter { !it.isAuracast() }.map { }
        ).first()
    }

    /**
     * A null receiver yields false.
     */
    private fun HiProgram?.isAuracast() = this?.streamingSourceType == HiStreamingSourceType.AUDIO_BROADCAST

    companion object {
        /**
         * 12 seconds in total.
         */
        val AURACAST_BROADCAST_JOIN_TIMEOUT = 10.seconds + 2.seconds
        val AURACAST_BROADCAST_FAIL_TO_JOIN = 500.milliseconds
    }
}
