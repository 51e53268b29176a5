/*
 * Streams the new-pairing flag through the preference's value flow, with no filtering or
 * transformation applied.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNewPairingFlagUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> {
        return preferencesRepository.newPairingFlag.valueFlow
    }

}
