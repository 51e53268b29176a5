/*
 * Exposes the isHiFinderWhitelistDeactivated debug preference as a flow of its value;
 * ChangeIsHiFinderWhitelistDeactivatedUseCase writes that preference. The Unit parameter carries
 * nothing.
 */
package app.ixsaria.domain.usecases.debugmenu.findmyhearingaids

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class IsHiFinderWhitelistDeactivatedUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.isHiFinderWhitelistDeactivated.valueFlow
}
