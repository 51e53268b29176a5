/*
 * Builds a name to offer for a new program. It asks the repository for a default name based on the
 * active program, then has it adjusted against the selectable programs. Each flow is read once, so
 * the result is a snapshot.
 */
package app.ixsaria.domain.usecases.basicremotecontrol.programname

import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetAdvancedActiveProgramUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.GetSelectableProgramsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetSuggestedNameForNewProgramUseCase @Inject constructor(
    private val programNameRepository: HiProgramNameRepository,
    private val getAdvancedActiveProgramUseCase: GetAdvancedActiveProgramUseCase,
    private val getSelectableProgramsUseCase: GetSelectableProgramsUseCase
) : UnitSuspendedBaseUseCase<String> {

    override suspend operator fun invoke(params: Unit): String {
        // If firstOrNull yields null, an empty string comes back and the program list is never
        // read.
        val activeProgram: HiProgram = getAdvancedActiveProgramUseCase().firstOrNull()
            ?: return ""

        // first throws if this flow completes without emitting.
        val existingPrograms = getSelectableProgramsUseCase().first()
        val baseName = programNameRepository.getProgramNameDefaultSuggestion(activeProgram)
        return programNameRepository.updateSuggestedName(baseName, existingPrograms)
    }
}
