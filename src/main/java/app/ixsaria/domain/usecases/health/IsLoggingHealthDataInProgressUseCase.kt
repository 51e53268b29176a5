package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Declared as a FlowUnitBaseUseCase but returns a StateFlow, a narrower type the override may use,
 * so collectors receive the current state immediately.
 */
class IsLoggingHealthDataInProgressUseCase @Inject constructor(
    private val healthMetricsRepository: HiHealthMetricsRepository
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * Invokes the use-case.
     *
     * @param params Input parameters of type [Unit].
     * @return [StateFlow] indicating if logging health data into analytics logger is in progress.
     */
    override operator fun invoke(params: Unit): StateFlow<Boolean> =
        healthMetricsRepository.isLogDataToAnalyticsLoggerInProgressFlow
}
