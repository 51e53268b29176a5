/*
 * Writes the given flag to the debug preference isHiFinderWhitelistDeactivated, which
 * IsHiFinderWhitelistDeactivatedUseCase reads back as a flow.
 */
package app.ixsaria.domain.usecases.debugmenu.findmyhearingaids

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class ChangeIsHiFinderWhitelistDeactivatedUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        preferencesRepository.isHiFinderWhitelistDeactivated.setValue(params)
    }
}
