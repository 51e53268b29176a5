/*
 * Exposes the repository's firmware update information as a flow and drops consecutive repeated
 * emissions, so collectors react only to changes.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.models.ota.OtaFirmwareUpdateInformation
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetFirmwareUpdateInformationUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository
) : FlowUnitBaseUseCase<OtaFirmwareUpdateInformation> {

    /**
     * Consecutive values that compare equal are skipped. A later different value, or a return to
     * an earlier one, still passes through.
     */
    override fun invoke(params: Unit): Flow<OtaFirmwareUpdateInformation> =
        otaFirmwareUpdateRepository.firmwareUpdateInformationFlow
            .distinctUntilChanged()
}
