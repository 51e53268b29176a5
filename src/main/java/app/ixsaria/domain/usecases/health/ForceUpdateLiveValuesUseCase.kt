/*
 * Forces a refresh of live fitness values from a given start date for each requested metric kind
 * and collects the repository's response for each kind into a map. An overload that takes the
 * start date and list directly wraps them in Params and forwards to the Params version.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class ForceUpdateLiveValuesUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : SuspendedBaseUseCase<ForceUpdateLiveValuesUseCase.Params, Map<FitnessMetricKind, HiActionResponse>> {
    class Params(
        val startDate: Date,
        val metricKindList: List<FitnessMetricKind>
    )

    override suspend fun invoke(params: Params): Map<FitnessMetricKind, HiActionResponse> {
        val responses = mutableMapOf<FitnessMetricKind, HiActionResponse>()
        /**
         * Kinds are refreshed one after another in list order. A duplicate kind is refreshed
         * again, and its later response overwrites the earlier map entry. An empty list yields an
         * empty map.
         */
        params.metricKindList.forEach { metricKind ->
            val response = when (metricKind) {
                FitnessMetricKind.DISTANCE -> healthMetricsRepository.refreshLiveDistance(params.startDate)
                FitnessMetricKind.STEPS -> healthMetricsRepository.refreshLiveStepCount(params.startDate)
                FitnessMetricKind.WEARING_TIME -> healthMetricsRepository.refreshLiveWearingTime(params.startDate)
                FitnessMetricKind.CALORIES -> healthMetricsRepository.refreshLiveCalories(params.startDate)
                FitnessMetricKind.AMBIENT_TIME -> healthMetricsRepository.refreshLiveAcousticCondition(params.startDate)
                FitnessMetricKind.STREAMING_TIME -> healthMetricsRepository.refreshLiveStreamingTime(params.startDate)
                // Heart rate and activity level time have no live refresh, so requesting either
                // throws. Kinds earlier in the list have already been refreshed, and their
                // collected responses are discarded.
                FitnessMetricKind.HEART_RATE, FitnessMetricKind.ACTIVITY_LEVEL_TIME -> throw IllegalArgumentException("The force update of live value doesn't support FitnessMetricKind ${metricKind.name}")
            }
            responses[metricKind] = response
        }
        return responses
    }

    suspend operator fun invoke(startDate: Date, metricKindList: List<FitnessMetricKind>): Map<FitnessMetricKind, HiActionResponse> {
        return invoke(
            Params(
                startDate,
                metricKindList
            )
        )
    }
}
