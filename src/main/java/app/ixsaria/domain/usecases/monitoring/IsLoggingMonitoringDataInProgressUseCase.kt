package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/** 
 * this Use case checks if a sync of logged device data to the analytics logger is in progress or not
 */
class IsLoggingMonitoringDataInProgressUseCase @Inject constructor(
    private val repository: HiMonitoringRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Passes the repository flow straight through; no filtering or initial value is added here.
     */
    override operator fun invoke(params: Unit): Flow<Boolean> {
        return repository.isLogDataToAnalyticsLoggerInProgressFlow
    }
}
