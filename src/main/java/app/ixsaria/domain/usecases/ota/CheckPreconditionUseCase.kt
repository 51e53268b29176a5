/*
 * Exposes the repository's precondition check as a parameterless suspending use case that returns
 * nothing and only delegates to the repository.
 */
package app.ixsaria.domain.usecases.ota

import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class CheckPreconditionUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        otaFirmwareUpdateRepository.checkPrecondition()
    }
}
