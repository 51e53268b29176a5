/*
 * Exposes the health-log downloading state as a StateFlow taken directly from the backend sync
 * repository, so observers can read its current value and later changes.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.HealthLogsDownloadingState
import app.ixsaria.domain.repositories.health.HealthDataBackendSyncRepository
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ObserveHealthLogsDownloadingStateUseCase @Inject constructor(
    private val healthDataBackendSyncRepository: HealthDataBackendSyncRepository
) : StateFlowUnitBaseUseCase<HealthLogsDownloadingState> {

    /**
     * Needs no input, and each call asks the repository for its flow.
     */
    override fun invoke(params: Unit): StateFlow<HealthLogsDownloadingState> =
        healthDataBackendSyncRepository.getHealthLogsDownloadingStateFlow()
}
