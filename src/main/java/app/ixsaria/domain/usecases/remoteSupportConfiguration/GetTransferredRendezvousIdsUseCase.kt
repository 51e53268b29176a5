/*
 * Exposes the transferred rendezvous ids kept in preferences as a flow of lists.
 */
package app.ixsaria.domain.usecases.remoteSupportConfiguration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetTransferredRendezvousIdsUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : FlowUnitBaseUseCase<List<String>> {
    override fun invoke(params: Unit): Flow<List<String>> {
        // Each emitted set becomes a list in the set's own iteration order; no sorting is applied
        // here.
        return preferencesRepository.transferredRendezvousIds.valueFlow.map(Set<String>::toList)
    }
}
