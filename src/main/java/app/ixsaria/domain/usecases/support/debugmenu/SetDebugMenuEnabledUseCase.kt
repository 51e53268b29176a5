/*
 * Switches the debug menu on by writing true to its preference; the Unit argument is ignored.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class SetDebugMenuEnabledUseCase
@Inject
constructor(private val preferencesRepository: PreferencesRepository) : UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        // Always true here, so this class never turns the menu off.
        preferencesRepository.isDebugMenuEnabled.setValue(true)
    }
}
