/*
 * Lists the rendezvous ids found in stored HI informations that are not in the transferred set,
 * reading one snapshot from each source flow.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Returns Remote-Support rendezvousIds known from stored HI informations
 * which have not yet been transferred.
 */
class GetRendezvousIdsNotYetTransferredUseCase @Inject constructor(
    private val getTransferredRendezvousIdsUseCase: GetTransferredRendezvousIdsUseCase,
    private val getStoredHiInformationUseCase: GetStoredHiInformationUseCase
) : UnitSuspendedBaseUseCase<List<String>> {

    override suspend fun invoke(params: Unit): List<String> {
        // first() takes only the current emission, so later updates to either source are not
        // reflected.
        val transferredIds = getTransferredRendezvousIdsUseCase().first()
        val hiInformations = getStoredHiInformationUseCase().first()

        // Empty ids are dropped, and order of first appearance is kept, e.g. [a, "", b, a] with
        // transferred [b] yields [a].
        return hiInformations
            .map { it.rendezvousId }
            .filter { it.isNotEmpty() }
            .filter { it !in transferredIds }
            .distinct()
    }
}
