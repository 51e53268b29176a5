/*
 * Exposes the stored forced-disconnection preference as a flow, so observers receive each value
 * written by SetIsDisconnectionForcedUseCase.
 */
package app.ixsaria.domain.usecases.fittingsession

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject

class GetIsDisconnectionForcedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit) =
        preferencesRepository.isDisconnectionForced.valueFlow
}
