/*
 * Reads the debug preference flag named useFakeOtaRepository and returns it as a Boolean.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetUseFakeOtaRepositoryUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository,
) : UnitSuspendedBaseUseCase<Boolean> {

    /**
     * Nothing here switches repositories; the flag is returned as stored.
     */
    override suspend operator fun invoke(params: Unit): Boolean =
        debugPreferencesRepository.useFakeOtaRepository.getValue()
}
