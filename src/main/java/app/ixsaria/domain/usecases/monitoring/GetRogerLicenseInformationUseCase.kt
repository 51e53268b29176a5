/*
 * Exposes the repository's Roger license information, keyed by HiSide, as a flow that needs no
 * input.
 */
package app.ixsaria.domain.usecases.monitoring

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.monitoring.RogerLicenseInformation
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetRogerLicenseInformationUseCase @Inject constructor(
    private val monitoringRepository: HiMonitoringRepository
) : FlowUnitBaseUseCase<Map<HiSide, RogerLicenseInformation>?> {
    override operator fun invoke(params: Unit): Flow<Map<HiSide, RogerLicenseInformation>?> {
        // Returned unchanged, so the whole map may be null; unlike the battery use case, no
        // onlyPaired step or StateFlow conversion is applied.
        return monitoringRepository.rogerLicenseFlow
    }
}
