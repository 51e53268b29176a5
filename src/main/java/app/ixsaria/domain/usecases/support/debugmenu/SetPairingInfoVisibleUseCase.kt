/*
 * Stores whether pairing information is shown by writing the caller's flag directly into debug
 * preferences.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetPairingInfoVisibleUseCase
@Inject
constructor(private val preferencesRepository: DebugPreferencesRepository) :
    SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        // Each call overwrites the previous value, and nothing is read first.
        preferencesRepository.isPairingInformationVisible.setValue(params)
    }
}
