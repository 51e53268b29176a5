/*
 * Empties the stored HI information, triggers a sync of it, then drops the transferred rendezvous
 * ids, running the three injected use cases one after another in the suspending invoke.
 */
package app.ixsaria.domain.usecases.remove

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.configuration.SyncHiInformationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.RemoveTransferredRendezvousIdsUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.SetStoredHiInformationUseCase
import javax.inject.Inject

/**
 * Clears the locally stored HI information, syncs the HI information and
 * removes the transferred rendezvous ids.
 */


data class ResetSyncHiInformationUseCase @Inject constructor(
    private val setStoredHiInformationUseCase: SetStoredHiInformationUseCase,
    private val syncHiInformationUseCase: SyncHiInformationUseCase,
    private val removeTransferredRendezvousIdsUseCase: RemoveTransferredRendezvousIdsUseCase
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        // Storing an empty list comes first, so the sync that follows only runs once the stored
        // list has been cleared.
        setStoredHiInformationUseCase(emptyList())
        syncHiInformationUseCase()
        removeTransferredRendezvousIdsUseCase()
    }
}
