/*
 * Stops the live value observation that a UUID identifies by handing the UUID to the health
 * metrics repository and returning its HiActionResponse.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.UUID
import javax.inject.Inject

class StopObservingLiveValueUseCase @Inject constructor(

    private val repository: HiHealthMetricsRepository

) : SuspendedBaseUseCase<UUID, HiActionResponse> {

    /**
     * The UUID is passed through unchanged.
     */
    override suspend operator fun invoke(params: UUID) = repository.stopObservingLiveValue(params)

}
