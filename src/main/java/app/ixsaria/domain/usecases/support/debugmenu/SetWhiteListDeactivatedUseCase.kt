/*
 * Turns the white-list deactivation debug setting on or off by storing the given Boolean in debug
 * preferences.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetWhiteListDeactivatedUseCase
@Inject
constructor(private val preferencesRepository: DebugPreferencesRepository) :
    SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        // False is written as a value, not removed from storage.
        preferencesRepository.isWhiteListDeactivated.setValue(params)
    }
}
