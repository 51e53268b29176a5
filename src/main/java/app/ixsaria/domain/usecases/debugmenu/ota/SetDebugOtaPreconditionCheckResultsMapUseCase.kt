/*
 * Debug menu write that replaces the precondition check results map in the debug OTA repository,
 * read back by GetDebugOtaPreconditionCheckResultsMapUseCase.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.repositories.PreconditionCheck
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDebugOtaPreconditionCheckResultsMapUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : SuspendedBaseUseCase<Map<PreconditionCheck, Boolean>, Unit> {

    override suspend operator fun invoke(params: Map<PreconditionCheck, Boolean>) {
        // The map is passed whole in a single setValue call; this use case does no merging with
        // the existing map.
        repository.otaPreconditionCheckResultsMap.setValue(params)
    }
}
