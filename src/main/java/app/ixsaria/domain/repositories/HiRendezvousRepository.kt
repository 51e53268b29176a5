package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.RendezvousIdTransferError
import app.ixsaria.domain.responsewrappers.UseCaseResult

import kotlin.Unit

/**
 * Failures come back typed as RendezvousIdTransferError inside UseCaseResult, not as
 * HiActionResponse.
 */
interface HiRendezvousRepository {

    /**
     * Transfer a specific rendezvous id to the selected hearing instruments.
     */
    suspend fun transferRendezvousId(rendezvousId: String): UseCaseResult<Unit, RendezvousIdTransferError>

}
