/*
 * Writes the debug preference flag named useFakeOtaRepository, the value
 * GetUseFakeOtaRepositoryUseCase reads.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetUseFakeOtaRepositoryUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository,
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend operator fun invoke(params: Boolean) {
        // Only the preference changes; nothing here rebuilds or swaps any repository instance.
        debugPreferencesRepository.useFakeOtaRepository.setValue(params)
    }
}
