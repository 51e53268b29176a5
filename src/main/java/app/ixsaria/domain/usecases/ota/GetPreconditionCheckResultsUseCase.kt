/*
 * Exposes the repository's precondition check results unchanged, as a map from each
 * PreconditionCheck to its Boolean result. This use case adds no mapping, filtering or
 * de-duplication of its own.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPreconditionCheckResultsUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
) : FlowUnitBaseUseCase<Map<PreconditionCheck, Boolean>> {
    override fun invoke(params: Unit): Flow<Map<PreconditionCheck, Boolean>> =
        otaFirmwareUpdateRepository.otaPreconditionCheckResultsFlow
}
