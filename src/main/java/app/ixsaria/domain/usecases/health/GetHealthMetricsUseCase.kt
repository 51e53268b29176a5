/*
 * Merges four live metric streams with the supported metric kinds into one shared state flow of
 * fitness metrics. Observation starts in init as soon as the object is built, on its own
 * supervisor scope. Each combined result is emitted into fitnessMetricsFlow, and invoke returns
 * that same flow to every caller. The list has one metric per distinct available category, uses an
 * Empty placeholder where no live value matches, and is ordered by metricOrder.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.calories.toFitnessMetric
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import app.ixsaria.domain.usecases.health.calories.ObserveLiveCaloriesUseCase
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase
import app.ixsaria.domain.usecases.health.steps.ObserveFitnessMetricStepsUseCase
import app.ixsaria.domain.usecases.health.wearingtime.ObserveFitnessMetricWearingTimeUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GetHealthMetricsUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val observeLiveStepsUseCase: ObserveFitnessMetricStepsUseCase,
    private val observeLiveHeartRateUseCase: ObserveLiveHeartRateUseCase,
    private val observeLiveCaloriesUseCase: ObserveLiveCaloriesUseCase,
    private val observeLiveWearingTimeUseCase: ObserveFitnessMetricWearingTimeUseCase,
    private val getSupportedFitnessMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
) : StateFlowUnitBaseUseCase<List<FitnessMetric>> {
    /**
     * Keeps the running observation so that starting it again cancels the previous collection
     * first.
     */
    private var observingFitnessMetricsJob: Job? = null
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope itself.
     */
    private var coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
    /**
     * Starts empty, so collectors see an empty list until every source flow has emitted at least
     * once.
     */
    internal val fitnessMetricsFlow = MutableStateFlow<List<FitnessMetric>>(emptyList())

    init {
        observeFitnessMetrics()
    }

    override fun invoke(params: Unit): StateFlow<List<FitnessMetric>> = fitnessMetricsFlow

    private fun observeFitnessMetrics() {
        observingFitnessMetricsJob?.cancel()
        observingFitnessMetricsJob = coroutineScope.launch {
            // Re-runs whenever either side emits, using the latest value from both.
            combine(getSupportedFitnessMetricKindsUseCase(), combineFitnessMetricFlow()) { supportedFitnessMetricKind, fitnessMetricList ->
                // One entry per available supported category, falling back to an empty metric when no data exists
                buildList<FitnessMetric> {
                    // toSet drops duplicate categories, and the filter keeps only available ones.
                    // For example, kinds mapping to categories A, A and B, with B unavailable,
                    // yield one entry for A.
                    supportedFitnessMetricKind.map { it.category }.toSet().filter { it.isAvailable }.forEach { category ->
                        val metric = fitnessMetricList.find { it.category == category } ?: FitnessMetric.Empty(category = category)
                        add(metric)
                    }
                    if (size > 1) {
                        sortBy { it.category.metricOrder }
                    }
                }
            }.onEach { fitnessMetricsFlow.emit(it) }.launchIn(this)
        }
    }

    private fun combineFitnessMetricFlow(): Flow<List<FitnessMetric>> {
        return combine(
            observeLiveStepsUseCase(),
            observeLiveHeartRateUseCase(),
            observeLiveCaloriesUseCase(),
            observeLiveWearingTimeUseCase(),
        ) { stepsData, heartRateWithSmoothedHeartRateData, caloriesData, wearingTime ->
            listOf(stepsData, wearingTime, heartRateWithSmoothedHeartRateData.toFitnessMetric(), caloriesData.toFitnessMetric())
        }
    }

    /**
     * Wraps the smoothed data as a HeartRate metric, leaving its first two fields null.
     */
    private fun SmoothedLiveHeartRateData.toFitnessMetric() = FitnessMetric.HeartRate(null, null, this)
}
