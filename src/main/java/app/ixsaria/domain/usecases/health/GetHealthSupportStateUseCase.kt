package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Returns a StateFlow, so collectors always get a current value at once; the support state is read
 * from the repository, not computed here.
 */
class GetHealthSupportStateUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : StateFlowUnitBaseUseCase<Boolean?> {

    /**
     * Invokes the use-case.
     *
     * @param params Input parameters of type [Unit].
     * @return [StateFlow] indicating whether health features are supported on the device (null: not known yet).
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean?> =
        healthMetricsRepository.isHealthFeaturesSupported
}
