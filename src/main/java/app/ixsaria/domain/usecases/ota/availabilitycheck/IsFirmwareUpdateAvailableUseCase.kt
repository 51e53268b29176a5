package app.ixsaria.domain.usecases.ota.availabilitycheck

import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class IsFirmwareUpdateAvailableUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
    private val logger: AppLogger
) : UnitSuspendedBaseUseCase<Boolean?> {

    override suspend operator fun invoke(params: Unit): Boolean? {
        logger.i(FunctionalArea.OTA, "check for availability called")
        // Each call asks the repository again and keeps only hasNewFirmware(), so callers learn
        // yes, no, or null when availability is unknown.
        return otaFirmwareUpdateRepository.isFirmwareUpdateAvailable().hasNewFirmware()
    }
}
