/*
 * Writes the caller's Boolean into the new-pairing preference flag.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetNewPairingFlagUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) {
        // The parameter is stored unchanged: false clears the flag and true sets it, and invoke
        // returns once setValue returns.
        preferencesRepository.newPairingFlag.setValue(params)
    }
}
