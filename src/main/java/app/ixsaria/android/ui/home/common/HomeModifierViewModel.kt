/*
 * Backs a slider for one property: it reads the value and range from the aggregate use case,
 * builds a UI state from them, and writes user changes back after a debounce. A user change goes
 * through onValueChanged, then onValueChangedFlow, then the debounced collector, then updateValue.
 * updateJob holds the latest write so that a newer change can cancel it. Subclasses supply
 * analyticParamsType and may override transformValue.
 */
package app.ixsaria.android.ui.home.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.utils.SliderTrackerType
import app.ixsaria.android.utils.StateFlowWithTrigger
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.PropertyRange
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase
import app.ixsaria.ui.common.ui.common.Constants
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
abstract class HomeModifierViewModel(
    private val propertyAggregateUseCase: PropertyAggregateUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger,
    private val getActiveProgramNameUseCase: GetActiveProgramNameUseCase,
    private val appLogger: AppLogger
) : ViewModel() {

    /**
     * With the default no replay and no buffer, emit suspends until the collector started in init
     * receives the value.
     */
    private val onValueChangedFlow = MutableSharedFlow<Double>()
    /**
     * Set by updateValue. It is cancelled each time a new value reaches the collector, so an
     * in-flight write does not outlive a newer slider position.
     */
    private var updateJob: Job? = null
    abstract val analyticParamsType: SliderTrackerType?

    val valueStateFlow = StateFlowWithTrigger(propertyAggregateUseCase.getValueUseCase())
    private val rangeFlow: StateFlow<PropertyRange?> = propertyAggregateUseCase.getRangeUseCase()

    val valueFlow: Flow<Double> = valueStateFlow.updatedValueFlow.filterNotNull()

    private val updateResultFlow = valueStateFlow.updateResultFlow.filterNotNull()

    val updateErrorFlow = updateResultFlow.filter { it is HiActionResponse.Fail }

    /**
     * This is lazy because uiStateFlow is declared below it. An eager initializer would run before
     * uiStateFlow is assigned and would pass null to combine.
     */
    val isAvailableFlow: Flow<Boolean> by lazy {
        combine(propertyAggregateUseCase.getAvailabilityUseCase(), uiStateFlow) { available, uiState ->
            available && uiState != null
        }
    }

    val uiStateFlow = combine(
        rangeFlow, valueFlow
    ) { range, value ->
        if (range == null || !range.contains(value)) return@combine null
        // Bounds are ordered after transforming. For example, a negating transform turns 0..10
        // into 0 and -10, giving valueFrom -10 and valueTo 0.
        val min = transformValue(range.valueFrom)
        val max = transformValue(range.valueTo)
        UiAdjustModifierState(
            value = transformValue(value).toFloat(),
            valueFrom = minOf(min, max).toFloat(),
            valueTo = maxOf(min, max).toFloat(),
            numberOfSteps = range.numberOfSteps
        )
    }

    init {
        initValueChangeCollecting()
    }

    private fun initValueChangeCollecting() {
        viewModelScope.launch(ioDispatcher) {
            onValueChangedFlow
                .onEach { updateJob?.cancel() }
                .debounce(Constants.debounceDelay)
                .flowOn(ioDispatcher)
                .collect { value ->
                    try {
                        // Awaiting keeps collection sequential. Any exception from the write is
                        // logged instead of ending the collector.
                        val result = updateValue(value).await()
                    } catch (e: Exception) {
                        appLogger.e(
                            FunctionalArea.ADVANCE_REMOTE_CONTROL,
                            "Failed to update ${analyticParamsType} value to $value", e
                        )
                    }
                }
        }

    }

    /**
     * Direct callers also replace updateJob, so the debounced path can cancel their writes too.
     */
    fun updateValue(value: Double): Deferred<HiActionResponse?> {
        return valueStateFlow.updateValue(viewModelScope, ioDispatcher) {
            propertyAggregateUseCase.setValueUseCase(value)
        }.also {
            updateJob = it
        }
    }

    fun onValueChanged(value: Double) {
        viewModelScope.launch {
            // A slider analytics event is sent only when a previous value is known and differs
            // from the new one.
            val oldValue = valueStateFlow.getLatestValue()
            if(oldValue != null && oldValue != value) analyticParamsType?.let { sliderType ->
                eventLogger.sendSliderTrackerEvent(
                    sliderType,
                    getActiveProgramNameUseCase(Unit),
                    oldValue,
                    value
                )
            }
            // The same transform used for display is applied before the value goes to the
            // debounced write.
            onValueChangedFlow.emit(transformValue(value))
        }
    }

    /**
     * The default is identity. An override affects the displayed value, the range bounds and the
     * value that is written.
     */
    protected open suspend fun transformValue(value: Double): Double {
        return value
    }
}
