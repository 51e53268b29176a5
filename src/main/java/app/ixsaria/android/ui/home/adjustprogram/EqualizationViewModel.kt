/*
 * Combines three frequency handlers (bass, middle, treble) into one equalizer state: overall
 * availability, a list of preset entries with the active one marked, and error signals. Slider
 * moves go straight to one handler, while a preset click updates all three handlers together on
 * ioDispatcher. During that update a shared flag disables selection in the list and silences the
 * single-frequency error stream. The collected responses are then reported once, through the
 * all-failed or some-failed flow.
 */
package app.ixsaria.android.ui.home.adjustprogram

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.compose.ui.adjustprogram.EqualizerItem
import app.ixsaria.data.extensions.sendAdjustProgramPresetSelectedEvent
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiActionResponse
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EqualizationViewModel @Inject constructor(
    private val bassHandler: BassViewModel,
    private val middleHandler: MiddleViewModel,
    private val trebleHandler: TrebleViewModel,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger
) : ViewModel() {

    /**
     * True from a preset click until all three responses are checked; read by the single-frequency
     * error flow and the updating flag.
     */
    private val isSelectEqualizationInProgressFlow = MutableStateFlow(false)

    /**
     * A handler error maps to true only when no preset is being applied, and the filter drops the
     * rest, so errors during a preset click surface only through the all/any flows.
     */
    val onErrorUpdatingSingleFrequencyFlow = merge(
        bassHandler.updateErrorFlow,
        middleHandler.updateErrorFlow,
        trebleHandler.updateErrorFlow
    ).map { isSelectEqualizationInProgressFlow.value.not() }
        .filter { it }

    /**
     * Only Unit is ever emitted here. A MutableSharedFlow with default settings has no replay, so
     * an error emitted while nothing collects is lost.
     */
    private val _onErrorUpdatingAllFlow = MutableSharedFlow<Unit?>()
    val onErrorUpdatingAllFlow = _onErrorUpdatingAllFlow.filterNotNull()


    private val _onErrorUpdatingAnyFlow = MutableSharedFlow<Unit?>()
    val onErrorUpdatingAnyFlow = _onErrorUpdatingAnyFlow.filterNotNull()

    /**
     * True only when all three handlers are available. Repeats are dropped, so the triggered flow
     * below fires once for each change to available.
     */
    private val isAvailableFlow: Flow<Boolean> = combine(
        bassHandler.isAvailableFlow,
        middleHandler.isAvailableFlow,
        trebleHandler.isAvailableFlow
    ) { isBassAvailable, isMiddleAvailable, isTrebleAvailable ->
        isBassAvailable && isMiddleAvailable && isTrebleAvailable
    }.distinctUntilChanged()

    val isAvailableTriggeredFlow = isAvailableFlow.filter { it }

    /**
     * The constructor takes (bass, treble, middle), not slider order. The debounce lets the three
     * values settle after a preset click, so half-applied mixes are not emitted.
     */
    private val activeEqualizationFlow: Flow<Equalization> =
        combine(
            bassHandler.valueFlow,
            middleHandler.valueFlow,
            trebleHandler.valueFlow
        ) { bass, middle, treble -> Equalization(bass, treble, middle) }
            .debounce(waitForAllValuesToEmit)

    private val isUpdatingFlow =
        combine(
            isSelectEqualizationInProgressFlow,
            bassHandler.valueStateFlow.isUpdateInProgressFlow,
            middleHandler.valueStateFlow.isUpdateInProgressFlow,
            trebleHandler.valueStateFlow.isUpdateInProgressFlow
        ) { selectInProgress, isUpdatingBass, isUpdatingMiddle, isUpdatingTreble ->
            selectInProgress || isUpdatingBass || isUpdatingMiddle || isUpdatingTreble
        }.distinctUntilChanged()

    val equalizationListFlow: Flow<List<EqualizationWrapper>> =
        combine(
            activeEqualizationFlow,
            isUpdatingFlow
        ) { activeEqualization, isUpdating ->
            val selected = activeEqualization
            // Membership uses equals. With presets P1..P3 and active values C matching none, the
            // list becomes [C, P1, P2, P3].
            val presetList = when (activeEqualization in presetEqualizationList) {
                true -> presetEqualizationList
                else -> listOf(activeEqualization) + presetEqualizationList
            }

            // Entries stay unselectable while a preset is applied or any handler is updating.
            presetList.map {
                EqualizationWrapper(
                    equalization = it,
                    isActive = it == selected,
                    isSelectable = isUpdating.not()
                )
            }
        }.runningReduce { acc, next ->
            // Keep a previously shown custom entry once the active values match a preset again
            val customPreset = acc.find { it.isCustom }
            // acc is the previous output, so a kept custom entry keeps coming back until a new
            // custom entry replaces it. Example: acc [C active, P1], next [P1 active] gives [C
            // inactive, P1 active].
            val newCustomPreset = next.find { it.isCustom }
            if (customPreset != null && newCustomPreset == null) {
                listOf(customPreset.copy(isActive = false)) + next
            } else next
        }

    internal val bassEqualizerItemFlow = bassHandler.equalizerItemFlow
    internal val middleEqualizerItemFlow = middleHandler.equalizerItemFlow
    internal val trebleEqualizerItemFlow = trebleHandler.equalizerItemFlow

    /**
     * Slider values arrive as Float and are widened to Double for the handler.
     */
    fun onBassChanged(bass: Float) = bassHandler.onValueChanged(bass.toDouble())
    fun onMiddleChanged(middle: Float) = middleHandler.onValueChanged(middle.toDouble())
    fun onTrebleChanged(treble: Float) = trebleHandler.onValueChanged(treble.toDouble())

    fun onEqualizationClicked(equalization: Equalization) {
        viewModelScope.launch { isSelectEqualizationInProgressFlow.emit(true) }
        // All three update calls start before any is awaited, so the writes run concurrently. Null
        // responses are dropped before the check.
        viewModelScope.launch(ioDispatcher){
            logPresetSelected(equalization)
            checkUpdateResponsesForFailures(
                listOf(
                    bassHandler.updateValue(equalization.bass.toDouble()),
                    trebleHandler.updateValue(equalization.treble.toDouble()),
                    middleHandler.updateValue(equalization.middle.toDouble()),
                ).awaitAll().filterNotNull()
            )
            // Clears the flag, which makes the entries selectable again and lets single-frequency
            // errors through.
            isSelectEqualizationInProgressFlow.emit(false)
        }
    }

    private fun logPresetSelected(equalization: Equalization) {
        eventLogger.sendAdjustProgramPresetSelectedEvent(
            equalization.preset?.logPresetName
        )
    }

    private suspend fun checkUpdateResponsesForFailures(list: List<HiActionResponse>) {
        // If every response failed, one all-failed signal is sent; if only some failed, the
        // any-failed signal is sent instead. An empty list counts as all failed, because all is
        // true for an empty list.
        if (list.all { it is HiActionResponse.Fail }) {
            // Emission switches to mainDispatcher while the updates ran on ioDispatcher.
            withContext(mainDispatcher) {
                _onErrorUpdatingAllFlow.emit(Unit)
            }
        } else if (list.any { it is HiActionResponse.Fail }) {
            withContext(mainDispatcher) {
                _onErrorUpdatingAnyFlow.emit(Unit)
            }
        }
    }

    companion object {
        /**
         * Built in the enum's declaration order, which sets the order of the list shown after any
         * custom entry.
         */
        private val presetEqualizationList = EqualizationPreset.entries.map { preset ->
            Equalization(preset.bass, preset.treble, preset.middle)
        }

        /**
         * The debounce window used for the active equalization.
         */
        val waitForAllValuesToEmit = 30.milliseconds
    }
}
