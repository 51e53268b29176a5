/*
 * Hands the call straight to the repository's reset() and returns its result, with no parameters
 * and no suspending.
 */
package app.ixsaria.domain.usecases.ota.availabilitycheck

import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class ResetOtaUpdateAvailabilityCheckUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository
) : UnitBaseUseCase<Unit> {

    override operator fun invoke(params: Unit) =
        otaFirmwareUpdateRepository.reset()
}
