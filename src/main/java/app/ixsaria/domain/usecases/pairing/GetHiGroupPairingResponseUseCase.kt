/*
 * Exposes the pairing repository's group pairing response as a flow for callers that pass no
 * parameters.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.HiGroupPairingResponse
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class GetHiGroupPairingResponseUseCase @Inject constructor(
    private val hiPairingRepository: HiPairingRepository,
) : FlowUnitBaseUseCase<HiGroupPairingResponse> {

    override fun invoke(params: Unit): Flow<HiGroupPairingResponse> {
        // distinctUntilChanged drops any emission equal to the one just before it, so collectors
        // react only when the response changes.
        return hiPairingRepository.hiGroupPairingResponseFlow.distinctUntilChanged()
    }
}
