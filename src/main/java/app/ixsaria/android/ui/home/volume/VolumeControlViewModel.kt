/*
 * Backs a volume and mute screen for paired Hi devices by turning the aggregate use cases' device
 * state, pairing, mute, volume and range flows into per-side flows for the UI. A volume change
 * from the user is written into volumeChangeRequestFlow, and a collector started in init debounces
 * it and sends it to the devices. Mute changes go through muteStatusFlowWithTrigger, with a new
 * request cancelling the one still running. isVolumeUpdateInProgressFlow is set when a volume
 * change starts and cleared when a volume update result is collected; while it is set, mute is
 * disabled. Three more collectors started in init keep the dual (split) mode consistent with the
 * devices' levels, their ranges and the size of the pairing.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.android.di.ActiveProgramName

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.home.common.sendSliderTrackerEvent
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.android.utils.StateFlowWithTrigger
import app.ixsaria.data.extensions.sendMuteEvent
import app.ixsaria.data.extensions.sendSplitEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiMuteMode
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PairedHiGroup
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.models.toHiMuteMode
import app.ixsaria.domain.usecases.aggregates.DualVolumeModeAggregateUseCase
import app.ixsaria.domain.usecases.aggregates.HiBasicRemoteControlAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.ui.common.HiRemovalHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

@HiltViewModel
@Suppress("TooManyFunctions")
class VolumeControlViewModel @Inject constructor(
    private val dualVolumeModeAggregateUseCase: DualVolumeModeAggregateUseCase,
    internal val hiBasicRemoteControlAggregateUseCase: HiBasicRemoteControlAggregateUseCase,
    internal val ioDispatcher: CoroutineDispatcher,
    override val removeDeviceUseCase: RemoveDeviceUseCase,
    @ActiveProgramName.Basic private val getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    private val eventLogger: EventLogger
) : ViewModel(), HiRemovalHandler {

    /**
     * Holds the running mute update; updateMuteState cancels it before starting another, so only
     * the latest request reaches the devices.
     */
    private var muteJob: Job? = null
    /**
     * Holds the running volume write; each debounced request cancels it first, so a slow write
     * cannot overwrite newer values.
     */
    internal var job: Job? = null

    /**
     * Set by changeVolume and reset inside updateVolumeResultFlow's map, so the reset only happens
     * while something collects getUpdateVolumeResultFlow.
     */
    internal val isVolumeUpdateInProgressFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val hiStatesFlow = hiBasicRemoteControlAggregateUseCase.getDeviceStatesUseCase()

    private val pairedDevicesFlow = hiBasicRemoteControlAggregateUseCase.getPairedHiGroupUseCase()
    private val muteStatusFlowWithTrigger =
        StateFlowWithTrigger(hiBasicRemoteControlAggregateUseCase.getMuteStateUseCase())
    /**
     * Null mute maps are dropped, and onlyConnected re-emits the current mute mode whenever device
     * states change.
     */
    private val muteModeFlow = with(muteStatusFlowWithTrigger) {
        /* both false -> off, one true -> right/left/split, both true -> on */
        updatedValueFlow.filterNotNull().onlyConnected().map { it.toHiMuteMode }
    }
    /**
     * Mute is enabled only when no volume or mute update is in flight, mute states are known and
     * non-empty, no removal is running and at least one side is CONNECTED; for example, LEFT
     * connected and RIGHT disconnected still enables it.
     */
    private val isMuteEnabledFlow = combine(
        isVolumeUpdateInProgressFlow,
        muteStatusFlowWithTrigger.isUpdateInProgressFlow,
        muteStatusFlowWithTrigger.updatedValueFlow,
        areHisBeingRemovedFlow,
        hiStatesFlow.map { hiStates -> hiStates.values.any { it == HiState.CONNECTED } }
    ) { isVolumeUpdateInProgress, isMuteUpdateInProgress, muteStates, areHisBeingRemoved, isAnyConnected ->
        !isVolumeUpdateInProgress && !isMuteUpdateInProgress && !muteStates.isNullOrEmpty() &&
                !areHisBeingRemoved && isAnyConnected
    }

    /**
     * Pending per-side target volumes; the initial empty map is dropped by the isNotEmpty filter
     * in initBothVolumeChangeObserving, so nothing is sent at start.
     */
    internal val volumeChangeRequestFlow = MutableStateFlow<Map<HiSide, Double>>(emptyMap())
    internal val volumeValueFlowWithTrigger =
        StateFlowWithTrigger(hiBasicRemoteControlAggregateUseCase.getVolumeValueUseCase())
    internal val volumeValueFlow = volumeValueFlowWithTrigger.updatedValueFlow.filterNotNull()
    private val updateVolumeResultFlow: Flow<Unit> =
        volumeValueFlowWithTrigger.updateResultFlow.map { isVolumeUpdateInProgressFlow.value = false }
    private val volumeRangesFlow = hiBasicRemoteControlAggregateUseCase.getVolumeRangeUseCase()
    /**
     * A side is available when it is CONNECTED, has a non-empty range and no removal is running;
     * keys come from the device states, e.g. LEFT connected with a range and RIGHT connected with
     * an empty range gives {LEFT=true, RIGHT=false}.
     */
    private val volumeAvailabilityFlow: Flow<Map<HiSide, Boolean>> = combine(
        hiStatesFlow.map { hiStates -> hiStates.mapValues { (_, state) -> state == HiState.CONNECTED } },
        volumeRangesFlow
            .map { ranges -> ranges.filterValues { it.isNotEmpty } }
            .map { ranges -> ranges.keys },
        areHisBeingRemovedFlow
    ) { connectedSides, sidesWithRange, areHisBeingRemoved ->
        connectedSides.mapValues { (side, isConnected) ->
            isConnected && side in sidesWithRange && !areHisBeingRemoved
        }
    }

    private val isInDualModeFlow = dualVolumeModeAggregateUseCase.getDualVolumeModeSelectedUseCase()
        .distinctUntilChanged()
    /**
     * Dual mode is offered only for a group of exactly two paired devices that is not flagged
     * isCros.
     */
    private val isDualModeAvailableFlow = pairedDevicesFlow.map { it.pairedHis.size == 2 && !it.isCros }
    /**
     * Switching the mode is allowed only with two paired devices, every known range non-empty,
     * every known side CONNECTED and no removal running.
     */
    private val isDualVolumeModeSelectionEnabledFlow =
        combine(
            volumeRangesFlow,
            hiStatesFlow,
            pairedDevicesFlow,
            areHisBeingRemovedFlow
        ) { volumeRanges, hiStates, pairedHiGroup, areHisBeingRemoved ->
            pairedHiGroup.pairedHis.size == 2 &&
                    volumeRanges.all { it.value.isNotEmpty } &&
                    hiStates.all { it.value == HiState.CONNECTED } && !areHisBeingRemoved
        }

    /**
     * Merges the update results of both mute and volume, dropping nulls and Success so that only
     * failures reach the UI.
     */
    private val updateErrorFlow =
        listOf(muteStatusFlowWithTrigger, volumeValueFlowWithTrigger)
            .map { it.updateResultFlow }
            .merge()
            .filterNotNull()
            .filter { it !is HiActionResponse.Success }
            .flowOn(ioDispatcher)

    /**
     * The mute-only variant of the error stream, reduced to Unit because callers only need to know
     * that a failure happened.
     */
    internal val updateMuteStatusErrorFlow =
        muteStatusFlowWithTrigger.updateResultFlow.filterNotNull()
            .filter { it !is HiActionResponse.Success }.map { }
            .flowOn(ioDispatcher)

    /**
     * Each call below launches its own collector in viewModelScope, so they run for the whole life
     * of the view model.
     */
    init {
        initBothVolumeChangeObserving()
        initDifferentVolumeLevelObserving()
        initDifferentVolumeRangeObserving()
        initDifferentPairingSizeObserving()
    }

    fun getMuteModeFlow(): Flow<HiMuteMode> = muteModeFlow

    fun isMuteEnabledFlow(): Flow<Boolean> = isMuteEnabledFlow

    /**
     * Update mute state of the all Hi devices - those which are on "other" state.
     * When [newMuteState] is true, updates all Hi's to be on.
     * When [newMuteState] is false, updates all Hi's to be off
     *
     * @see updateMuteState (sidesToBeUpdated, newMuteState) - is used inside
     */
    fun updateMuteState(newMuteState: Boolean) {
        // Sides whose mute state is unknown (null) or already equal to the target are skipped;
        // e.g. {LEFT=true, RIGHT=false} with newMuteState=true gives [RIGHT].
        val sidesToBeUpdated =
            muteStatusFlowWithTrigger.getLatestValue().orEmpty()
                .filter { it.value != null && it.value != newMuteState }.keys
                .toList()
        updateMuteState(sidesToBeUpdated, newMuteState)
    }

    private fun updateMuteState(sidesToBeUpdated: List<HiSide>, newMuteState: Boolean) {
        with(hiBasicRemoteControlAggregateUseCase) {
            // Cancelling before the empty check means that a request that needs no change still
            // stops an earlier pending mute update.
            muteJob?.cancel()
            if (sidesToBeUpdated.isEmpty()) return
            muteJob = viewModelScope.launch(ioDispatcher) {
                muteStatusFlowWithTrigger.updateValue(
                    scope = viewModelScope,
                    dispatcher = ioDispatcher
                ) {
                    // The device write itself is done by volumeControlMuteStateUpdate, which
                    // receives this view model, the target state and the chosen sides.
                    volumeControlMuteStateUpdate(this@VolumeControlViewModel, newMuteState, sidesToBeUpdated, hiBasicRemoteControlAggregateUseCase)
                }
            }
        }
    }

    /**
     * Used when going back to merged mode: if any side is muted, every side with a known unmuted
     * state is muted too.
     */
    private fun updateMuteOnVolumeSliderMerge() {
        val latestValue = muteStatusFlowWithTrigger.getLatestValue().orEmpty()
        if (latestValue.isNotEmpty() && latestValue.any { it.value == true }) {
            updateMuteState(true)
        }
    }

    /**
     * The program name is read once, then one mute event is sent per side using the lowercased
     * LEFT or RIGHT name; a side that is neither left nor right is not logged.
     */
    internal suspend fun logMuteEvent(isMuted: Boolean, sidesToBeMuted: List<HiSide>) {
        val program = getActiveProgramNameUseCase.invoke(Unit)
        sidesToBeMuted.forEach {
            when {
                it.isLeft -> {
                    eventLogger.sendMuteEvent(
                        isMuted,
                        program,
                        HiSide.LEFT.toString().lowercase()
                    )
                }

                it.isRight -> {
                    eventLogger.sendMuteEvent(
                        isMuted,
                        program,
                        HiSide.RIGHT.toString().lowercase()
                    )
                }
            }
        }
    }

    fun getVolumeValueFlow(): Flow<Map<HiSide, Double>> = volumeValueFlow

    fun getUpdateVolumeResultFlow(): Flow<Unit> = updateVolumeResultFlow

    fun getVolumeRangesFlow(): StateFlow<Map<HiSide, PropertyRange>> = volumeRangesFlow

    fun getVolumeAvailabilityFlow(): Flow<Map<HiSide, Boolean>> = volumeAvailabilityFlow

    /**
     * The in-progress flag is raised first so that mute is disabled while this change is pending.
     */
    fun changeVolume(changeRequest: UserVolumeChangeRequest) {
        isVolumeUpdateInProgressFlow.value = true
        // Unmute the changed sides which are currently muted
        updateMuteState(changeRequest.userChangedSides.filter {
            // Only sides whose latest mute state is exactly true are unmuted; sides with an
            // unknown state are left alone.
            muteStatusFlowWithTrigger.getLatestValue()?.get(it) == true
        }, false)
        // Left and Right requests keep the other side's pending value, while any other request,
        // such as Merge, sets every side to the same value.
        when (changeRequest) {
            is UserVolumeChangeRequest.Left -> {
                updateValueForSide(
                    flow = volumeChangeRequestFlow,
                    hiSideWithNewValue = HiSide.LEFT,
                    newValue = changeRequest.value.toDouble()
                )
            }

            is UserVolumeChangeRequest.Right -> {
                updateValueForSide(
                    flow = volumeChangeRequestFlow,
                    hiSideWithNewValue = HiSide.RIGHT,
                    newValue = changeRequest.value.toDouble()
                )
            }

            else -> volumeChangeRequestFlow.value =
                HiSide.entries.associateWith { changeRequest.value.toDouble() }
        }
    }

    /**
     * Only sides whose value changed are logged, and a missing old value is reported as 0.0; e.g.
     * current {LEFT=5.0, RIGHT=7.0} and new {LEFT=5.0, RIGHT=9.0} send one event, RIGHT 7.0 to
     * 9.0.
     */
    internal suspend fun logEvent(current: Map<HiSide, Double>, newValues: Map<HiSide, Double>) {
        val program = getActiveProgramNameUseCase.invoke(Unit)
        newValues
            .filter { (key, value) -> current[key] != value }
            .forEach { newValueEntry ->
                eventLogger.sendSliderTrackerEvent(
                    type = SliderTrackerType.VOLUME,
                    programName = program,
                    oldValue = current[newValueEntry.key] ?: 0.0,
                    newValue = newValueEntry.value,
                    side = newValueEntry.key
                )
            }
    }

    /**
     * Builds the new request from the changed side plus the pending value of the other side, if
     * there is one; e.g. pending {LEFT=3.0, RIGHT=4.0} and RIGHT set to 6.0 gives {RIGHT=6.0,
     * LEFT=3.0}, and with nothing pending only the changed side is sent.
     */
    private fun updateValueForSide(
        flow: MutableStateFlow<Map<HiSide, Double>>,
        hiSideWithNewValue: HiSide,
        newValue: Double
    ) {
        val sides = mutableMapOf(hiSideWithNewValue to newValue)
        // Takes the first enum entry other than the changed side as the side whose pending value
        // is kept.
        val currentSide = HiSide.entries.minus(hiSideWithNewValue).firstOrNull()
        val currentValue = if (currentSide != null) flow.value[currentSide] else null
        if (currentValue != null) sides[currentSide!!] = currentValue
        volumeChangeRequestFlow.value = sides
    }

    fun isInDualModeFlow(): Flow<Boolean> = isInDualModeFlow
    fun isDualModeAvailableFlow(): Flow<Boolean> = isDualModeAvailableFlow
    fun isDualVolumeModeSelectionEnabledFlow(): Flow<Boolean> = isDualVolumeModeSelectionEnabledFlow

    /**
     * Changes mode (dual and not) and updates volume values accordingly.
     * Min from currently set values puts both Hi's to common minimal level.
     *
     * In split -> merge case - also mutes both Hi's if any of them is muted.
     */
    fun changeDualModeAndUpdateVolume() {
        viewModelScope.launch(ioDispatcher) {
            // firstOrNull gives null when the flow completes without emitting, which is handled
            // below as an unknown mode.
            val isDual = isInDualModeFlow().take(1).firstOrNull()
            if (isDual == null) {
                // Unknown current mode: fall back to the merged mode
                changeDualMode(false)
                return@launch
            } else {
                // The mode is toggled, and the split event is logged with the mode as it was
                // before the toggle.
                changeDualMode(!isDual)
                val program = getActiveProgramNameUseCase.invoke(Unit)
                eventLogger.sendSplitEvent(isDual, program)

                // isDual holds the old mode, so true here means the devices are being merged.
                if (isDual) {
                    // Changed to split -> merge
                    // Sets volume to minimal of current Hi volumes
                    val minVolume = HiSide.entries.mapNotNull { valueForSide(it) }.minOrNull()
                    if (minVolume != null) {
                        changeVolume(UserVolumeChangeRequest.Merge(minVolume.toFloat()))
                    }
                }
            }
        }
    }

    /**
     * A pending request takes priority over the reported value; volumeValueFlow drops nulls, so
     * this waits until a reported value exists.
     */
    private suspend fun valueForSide(hiSide: HiSide): Double? =
        volumeChangeRequestFlow.value[hiSide] ?: volumeValueFlow.firstOrNull()?.get(hiSide)

    /**
     * Update volume dual mode (to be split or merged)
     */
    internal suspend fun changeDualMode(isDualMode: Boolean) {
        // Mute is synced across sides before the merged selection is stored.
        if (!isDualMode) {
            // Changed to split -> merge
            // If any Hi is muted, both Hi's get muted
            updateMuteOnVolumeSliderMerge()
        }
        dualVolumeModeAggregateUseCase.setDualVolumeModeSelectedUseCase(isDualMode)
    }

    fun getUpdateErrorFlow(): Flow<HiActionResponse> = updateErrorFlow

    fun getUpdateMuteStatusErrorFlow(): Flow<Unit> = updateMuteStatusErrorFlow

    @OptIn(FlowPreview::class)
    private fun initBothVolumeChangeObserving() {
        viewModelScope.launch(ioDispatcher) {
            volumeChangeRequestFlow
                .debounce(Constants.debounceDelay)
                .onlyConnected()
                .filter { it.isNotEmpty() }
                .collect { newValues ->
                    job?.cancel()
                    job = viewModelScope.launch(ioDispatcher) {
                        volumeValueFlowWithTrigger.updateValue(
                            scope = viewModelScope,
                            dispatcher = ioDispatcher
                        ) {
                            // Logging happens before the write, comparing the new values against
                            // the last values reported by the devices.
                            logEvent(volumeValueFlowWithTrigger.getLatestValue().orEmpty(), newValues)
                            hiBasicRemoteControlAggregateUseCase.setVolumeValueUseCase(newValues)
                        }
                    }
                }
        }
    }

    /**
     * Passes the map through unchanged; combining with hiStatesFlow only delays emission until the
     * states are known and re-emits on every change of state.
     */
    private fun <T> Flow<Map<HiSide, T>>.onlyConnected(): Flow<Map<HiSide, T>> =
        combine(hiStatesFlow) { sideMap, _ -> sideMap }

    @OptIn(FlowPreview::class)
    private fun initDifferentVolumeLevelObserving() {
        // After the debounce, differing levels in merged mode are pulled to the lowest one, e.g.
        // {LEFT=3.0, RIGHT=5.0} requests a merge at 3.0; nothing happens if the mode is unknown or
        // dual.
        viewModelScope.launch(ioDispatcher) {
            volumeValueFlow
                .debounce(Constants.dualModeDebounce)
                .filter { it.values.distinct().size > 1 }
                .collect {
                    // In merged mode both Hi's are put to the common minimal level
                    if (isInDualModeFlow.firstOrNull() == false) {
                        val newLevel = it.values.minOrNull()
                        if (newLevel != null) {
                            changeVolume(UserVolumeChangeRequest.Merge(newLevel.toFloat()))
                        }
                    }
                }
        }
    }

    private fun initDifferentVolumeRangeObserving() {
        // Dual mode is forced each time the first and last ranges differ; a single range or
        // identical ranges do not trigger it.
        viewModelScope.launch(ioDispatcher) {
            getVolumeRangesFlow()
                .filter { ranges -> ranges.values.firstOrNull() != ranges.values.lastOrNull() }
                .collect {
                    changeDualMode(true)
                }
        }
    }

    private fun initDifferentPairingSizeObserving() {
        // Dual mode is turned off each time the paired group holds just one device, since it
        // cannot be split.
        viewModelScope.launch(ioDispatcher) {
            pairedDevicesFlow
                .filter { it.pairedHis.size == 1 }
                .collect {
                    changeDualMode(false)
                }
        }
    }
}
