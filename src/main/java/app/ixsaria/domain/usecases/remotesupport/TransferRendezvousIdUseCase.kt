/*
 * Asks the rendezvous repository to transfer a rendezvous ID and, only when that returns Success,
 * records the same ID through SetTransferredRendezvousIdsUseCase. The repository's result is
 * returned as is either way, so a failure reaches the caller with its RendezvousIdTransferError
 * and records nothing.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.models.RendezvousIdTransferError
import app.ixsaria.domain.repositories.HiRendezvousRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.SetTransferredRendezvousIdsUseCase
import javax.inject.Inject

class TransferRendezvousIdUseCase @Inject constructor(
    private val rendezvousRepository: HiRendezvousRepository,
    private val setTransferredRendezvousIdsUseCase: SetTransferredRendezvousIdsUseCase,
) :
    SuspendedBaseUseCase<String, UseCaseResult<Unit, RendezvousIdTransferError>> {

    override suspend operator fun invoke(params: String): UseCaseResult<Unit, RendezvousIdTransferError> {
        return when (val result = rendezvousRepository.transferRendezvousId(params)) {
            is UseCaseResult.Success -> {
                // If this call throws, the exception propagates and the Success is never returned,
                // even though the repository already reported the transfer done.
                setTransferredRendezvousIdsUseCase(params)
                result
            }

            else -> result
        }
    }
}
