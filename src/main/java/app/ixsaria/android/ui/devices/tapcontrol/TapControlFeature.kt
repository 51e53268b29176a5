/*
 * Applies one tap-control setting per HiSide and exposes flows for the UI that are derived from a
 * map of availability and a map of status. User changes go into a shared flow, which init
 * debounces. The last change is then written through the subclass's setFeatureStatusUseCase,
 * wrapped in StateFlowWithTrigger, and its progress and result feed isUpdateInProgressFlow and
 * errorMessageFlow. init must run before any change is emitted, or that change is lost.
 */
package app.ixsaria.android.ui.devices.tapcontrol

import app.ixsaria.android.ui.devices.common.DeviceFeatureError
import app.ixsaria.android.utils.StateFlowWithTrigger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty

abstract class TapControlFeature<T>(
    private val featureAvailabilityFlow: StateFlow<Map<HiSide, Boolean?>>,
    featureStatusFlow: StateFlow<Map<HiSide, T?>>,
    private val stringResConverter: (T) -> Int
) : TapControlFeatureState {

    private val featureStatusStateFlow = StateFlowWithTrigger(featureStatusFlow)

    private val isFeatureSupportedAtLeastOnOneHi: Boolean
        get() = featureAvailabilityFlow.value.values.any { it == true }

    /**
     * Loading means there is no status yet while at least one side reports support. For example, a
     * status of {} with availability {LEFT: true} gives true.
     */
    override val isLoadingFlow: Flow<Boolean> = featureStatusFlow
        .onEmpty { emit(emptyMap()) }
        .map { it.isEmpty() && isFeatureSupportedAtLeastOnOneHi }

    override val isUpdateInProgressFlow: Flow<Boolean> = featureStatusStateFlow.isUpdateInProgressFlow

    /**
     * A null availability counts as not available.
     */
    val isFeatureAvailableFlow: Flow<Map<HiSide, Boolean>> =
        featureAvailabilityFlow.map { it.mapValues { entry -> entry.value == true } }

    /**
     * A null status gives a null resource id, and the converter is not called.
     */
    val stringResIdFlow: Flow<Map<HiSide, Int?>> =
        featureStatusFlow.map { it.mapValues { entry -> entry.value?.let(stringResConverter) } }

    // Only sides on which the feature is available are kept
    val tapControlFeatureStatusToSideMapFlow: Flow<Map<HiSide, T?>> =
        featureStatusStateFlow.updatedValueFlow.combine(featureAvailabilityFlow) { featureStatus, featureAvailability ->
            featureStatus.orEmpty().filter { featureAvailability[it.key] == true }
        }

    /**
     * Each read of this property builds a new flow. Only Fail results get through, as
     * UPDATE_ERROR, and successful results are dropped.
     */
    val errorMessageFlow: Flow<DeviceFeatureError>
        get() = featureStatusStateFlow.updateResultFlow.map {
            if (it is HiActionResponse.Fail) DeviceFeatureError.UPDATE_ERROR else DeviceFeatureError.NONE
        }.filter { it != DeviceFeatureError.NONE }

    private var updateJob: Job? = null

    private val userTapControlFeatureChangeFlow: MutableSharedFlow<TapControlFeatureChange<T>> =
        MutableSharedFlow()

    /**
     * The shared flow has no replay or buffer, so emit waits for collectors. With no collector, as
     * before init, the change is discarded.
     */
    suspend fun onTapControlFeatureChanged(side: HiSide, value: T) {
        userTapControlFeatureChangeFlow.emit(TapControlFeatureChange(side, value))
    }

    fun init(scope: CoroutineScope, dispatcher: CoroutineDispatcher) {
        scope.launch(dispatcher) {
            // Every new change cancels the running update; only the last change after the delay is applied
            userTapControlFeatureChangeFlow.onEach {
                // The cancel runs before debounce. Any newer change therefore aborts an update
                // that is already in flight, even if that change is itself superseded later.
                updateJob?.cancel()
            }.debounce(debounceDelay).collect { change ->
                updateTapControlFeature(change.side, change.newStatus, scope, dispatcher)
            }
        }
    }

    private fun updateTapControlFeature(
        side: HiSide,
        newValue: T,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher
    ) {
        val isFeatureAvailableOnGivenSide = featureAvailabilityFlow.value[side] == true
        val currentValueOnGivenSide = featureStatusStateFlow.getLatestValue()?.get(side)

        // The write is skipped if the side is unavailable or already holds newValue. In that case
        // updateJob keeps its previous job.
        if (isFeatureAvailableOnGivenSide && currentValueOnGivenSide != newValue)
            updateJob = featureStatusStateFlow.updateValue(scope, dispatcher) {
                setFeatureStatusUseCase(side, newValue)
            }
    }

    abstract suspend fun setFeatureStatusUseCase(side: HiSide, newValue: T): HiActionResponse

    abstract val debounceDelay: Duration

    data class TapControlFeatureChange<T>(val side: HiSide, val newStatus: T)
}
