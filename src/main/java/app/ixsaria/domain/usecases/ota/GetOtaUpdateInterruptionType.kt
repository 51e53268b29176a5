/*
 * Turns the repository's OTA component update status stream into interruption types, and a null
 * status passes through as null. distinctUntilChanged drops consecutive equal results, so a
 * repeated status does not re-trigger collectors such as the combine in
 * GetIsNewOtaFirmwareAvailableUseCase.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.models.ota.OtaUpdateInterruptionType
import app.ixsaria.domain.models.ota.toInterruptionType
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class GetOtaUpdateInterruptionType @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
) : FlowUnitBaseUseCase<OtaUpdateInterruptionType?> {
    override fun invoke(params: Unit): Flow<OtaUpdateInterruptionType?> =
        otaFirmwareUpdateRepository
            .otaComponentUpdateStatusFlow
            .map { it?.toInterruptionType() }
            .distinctUntilChanged()
}
