/*
 * Adds one rendezvous id to the stored set of transferred ids. It reads the current set from
 * PreferencesRepository and writes back the union.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetTransferredRendezvousIdsUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<String, Unit> {

    override suspend fun invoke(params: String) {
        // Set union keeps ids unique. For example, {a, b} + b stays {a, b}, so repeating an id
        // writes back an unchanged set.
        preferencesRepository.transferredRendezvousIds.setValue(
            preferencesRepository.transferredRendezvousIds.getValue().toMutableSet() + params
        )
    }
}
