package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject

/** Use-case responsible for getting a list of supported metrics from the data repository. */
class GetSupportedFitnessMetricKindsUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<List<FitnessMetricKind>> {
    /**
     * The return type is inferred from the repository property, so that property must stay a
     * StateFlow of FitnessMetricKind lists to match the base interface.
     */
    override operator fun invoke(params: Unit) = repository.supportedMetricKindsFlow
}
