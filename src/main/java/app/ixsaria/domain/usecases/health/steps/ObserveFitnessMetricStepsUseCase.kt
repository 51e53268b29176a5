/*
 * Builds a live stream of today's step metric by combining the live step count, whether live step
 * data is supported, the latest step goal and a flag that decides whether the result is wrapped as
 * a footnote. Each emission from any of these sources rebuilds the metric. When live steps are
 * unsupported, goal progress is read from a daily statistics query instead of the live count. That
 * query is re-run whenever the sync state leaves Synchronizing.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.extensions.getStartOfDay
import app.ixsaria.domain.models.SyncTimeState
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.HealthTimePeriod
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.models.health.ProgressData
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import app.ixsaria.domain.usecases.goals.GetLatestStepGoalUseCase
import app.ixsaria.domain.usecases.health.ShouldUpdateForLiveValuesUseCase

import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

class ObserveFitnessMetricStepsUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthSyncRepository: HiHealthSyncRepository,
    private val stepsGoalUseCase: GetLatestStepGoalUseCase,
    private val statisticsUseCase: GetStepsStatisticsUseCase,
    private val shouldUpdateForLiveValuesUseCase: ShouldUpdateForLiveValuesUseCase,
) : FlowUnitBaseUseCase<FitnessMetric> {

    /**
     * Computed anew on each read, so every statistics query uses the current start-of-day and end
     * time.
     */
    private val statisticsUseCaseParams get() = GetStepsStatisticsUseCase.Params(
        period = HealthTimePeriod.DAY,
        startDate = Date().getStartOfDay(),
        endDate = Date(),
    )

    /**
     * Combine waits until all four flows have emitted once, then recomputes on every later
     * emission, including repeated equal values. Progress data stays null whenever the goal is
     * null.
     */
    override fun invoke(params: Unit): Flow<FitnessMetric> {
        return combine(
            healthMetricsRepository.liveStepCountFlow.map { data -> data.stepCount },
            prepareIsLiveSupportedFlow(),
            stepsGoalUseCase(),
            shouldUpdateForLiveValuesUseCase(LiveFitnessMetricKind.STEPS),
        ) { stepCount, isLiveSupported, goalData, shouldUpdate ->
            FitnessMetric.Common(
                category = FitnessMetricCategory.DAILY_STEPS,
                value = stepCount,
                additionalValue = goalData.stepGoal,
                progressData = goalData.stepGoal?.let {
                    if (isLiveSupported) {
                        // A live count of zero yields no progress at all rather than 0 out of the
                        // goal. For example, a goal of 8000 with 0 steps gives null, while 120
                        // steps gives progress 120 of 8000.
                        stepCount.takeIf { it > 0 }?.let { stepCount ->
                            ProgressData(
                                maxValue = it,
                                currentValue = stepCount,
                            )
                        }
                    } else {
                        // This suspends inside the combine transform, so the statistics query runs
                        // again on each recomputation rather than being cached.
                        ProgressData(
                            maxValue = it,
                            currentValue = getStatistics(),
                        )
                    }
                },
            ).let { data ->
                if (shouldUpdate) {
                    // The footnote variant carries the same metric unchanged.
                    FitnessMetric.Footnote(data)
                } else {
                    data
                }
            }
        }
    }

    private suspend fun getStatistics(): Int {
        // A missing step count in the statistics result counts as zero progress.
        return statisticsUseCase(statisticsUseCaseParams).stepCount ?: 0
    }

    private fun prepareIsLiveSupportedFlow(): Flow<Boolean> {
        val isLiveSupportedFlow = healthMetricsRepository.supportedLiveMetricKindsFlow
            .map { list -> list.contains(LiveFitnessMetricKind.STEPS) }

        // Re-emits the support flag each time a sync is not in progress
        val updatableLiveSupportingFlow = combine(
            isLiveSupportedFlow,
            healthSyncRepository.syncTimeStateFlow
                .filter { state -> state != SyncTimeState.Synchronizing },
        ) { isLiveSupported, _ ->
            isLiveSupported
        }

        // While support is reported, the source flow is simply relayed. While it is not, the
        // sync-driven flow re-emits false after each sync that is not in progress, forcing a
        // statistics refresh. Because of transformLatest, a new support value cancels the previous
        // inner collection.
        return isLiveSupportedFlow
            .transformLatest { if (it) emitAll(isLiveSupportedFlow) else emitAll(updatableLiveSupportingFlow) }
    }
}
