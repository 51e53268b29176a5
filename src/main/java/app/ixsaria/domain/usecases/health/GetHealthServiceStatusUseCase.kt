package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Passes the repository's hasServiceStartedFlow through unchanged; no default value, filtering or
 * de-duplication is applied in this use case.
 */
class GetHealthServiceStatusUseCase @Inject constructor(
    private val repository: HiHealthMetricsRepository
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * Invokes the use-case.
     *
     * @param params Input parameters of type [Unit].
     * @return [Flow] indicating whether the fitness data service has started.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> = repository.hasServiceStartedFlow
}
