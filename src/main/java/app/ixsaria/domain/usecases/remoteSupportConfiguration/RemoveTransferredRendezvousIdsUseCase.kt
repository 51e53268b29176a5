/*
 * Clears the transferred rendezvous ids entry from preferences, the same entry that
 * GetTransferredRendezvousIdsUseCase reads.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class RemoveTransferredRendezvousIdsUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        preferencesRepository.transferredRendezvousIds.remove()
    }
}
