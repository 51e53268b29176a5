/*
 * Reads the name of the active program once, through the base use case and the name repository.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.HiProgramNameRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GetActiveProgramNameUseCase(private val activeProgramUseCase: GetActiveProgramBaseUseCase,
                                  val programNameRepository: HiProgramNameRepository,
) : SuspendedBaseUseCase<Unit, String> {

    /**
     * Suspends until the first program emission, maps it to a name and stops collecting. It
     * returns an empty string if nothing is emitted.
     */
    override suspend operator fun invoke(params: Unit) =
        activeProgramUseCase().map { programNameRepository.getProgramName(it) } .firstOrNull() ?: ""

}
