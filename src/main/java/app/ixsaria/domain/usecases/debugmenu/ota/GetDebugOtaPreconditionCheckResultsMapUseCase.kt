/*
 * Debug menu read of the map from each precondition check to its pass or fail flag, as held by the
 * debug OTA repository.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetDebugOtaPreconditionCheckResultsMapUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : UnitSuspendedBaseUseCase<Map<PreconditionCheck, Boolean>> {

    /**
     * The map is returned as the repository gives it; this use case neither copies nor filters it.
     */
    override suspend operator fun invoke(params: Unit): Map<PreconditionCheck, Boolean> =
        repository.otaPreconditionCheckResultsMap.getValue()
}
