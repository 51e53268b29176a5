/*
 * Turns the repository's flow of supported live metric kinds into a Boolean stream. Each upstream
 * emission produces exactly one Boolean, so repeated equal values are not filtered out.
 */
package app.ixsaria.domain.usecases.health.steps

import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Reactive: `true` while [LiveFitnessMetricKind.STEPS] is among the supported live metric kinds.
 */
class GetLiveStepsStatusUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository,
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> {
        // An empty collection of kinds gives false, and so does any collection without STEPS.
        return repository.supportedLiveMetricKindsFlow
            .map { kinds -> kinds.any { it == LiveFitnessMetricKind.STEPS } }
    }
}
