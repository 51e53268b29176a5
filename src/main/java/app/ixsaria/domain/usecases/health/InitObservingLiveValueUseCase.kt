package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import java.util.UUID
import javax.inject.Inject

/**
 * Use-case responsible for initiating live value observing for a specific fitness metric.
 *
 * @property repository Repository providing fitness data functionality.
 */
class InitObservingLiveValueUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<InitObservingLiveValueUseCase.Params, UseCaseResult<UUID, HiFailReason>> {

    /**
     * startDate and interval are passed to the repository unchanged; this use case neither
     * validates them nor converts the interval's units.
     */
    override suspend fun invoke(params: Params) = initObserving(params)

    /**
     * The when is an expression with no else branch, so adding a FitnessMetricKind value stops
     * compilation until a matching repository call is added here.
     */
    private suspend fun initObserving(params: Params) =
        when (params.metricKind) {
            FitnessMetricKind.DISTANCE -> repository.initObservingLiveDistance(params.startDate, params.interval)
            FitnessMetricKind.STEPS -> repository.initObservingLiveStepCount(params.startDate, params.interval)
            FitnessMetricKind.WEARING_TIME -> repository.initObservingLiveWearingTime(params.startDate, params.interval)
            FitnessMetricKind.CALORIES -> repository.initObservingLiveCalories(params.startDate, params.interval)
            FitnessMetricKind.HEART_RATE -> repository.initObservingLiveHeartRate(params.startDate, params.interval)
            FitnessMetricKind.ACTIVITY_LEVEL_TIME -> repository.initObservingLiveActivityLevelTime(params.startDate, params.interval)
            // AMBIENT_TIME is served by the acoustic-condition observer; the kind and method names
            // differ, so keep this pairing when renaming either.
            FitnessMetricKind.AMBIENT_TIME -> repository.initObservingLiveAcousticCondition(params.startDate, params.interval)
            FitnessMetricKind.STREAMING_TIME -> repository.initObservingLiveStreamingTime(params.startDate, params.interval)
        }

    /**
     * Parameters required for initiating live value observation.
     *
     * @property metricKind Type of fitness metric to observe.
     * @property startDate Start date for the observation period.
     * @property interval Sampling interval.
     */
    data class Params(
        val metricKind: FitnessMetricKind,
        val startDate: Date,
        val interval: Double
    )
}
