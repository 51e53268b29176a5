/*
 * Records whether the latest Chinook worker is used by passing the Boolean unchanged to a debug
 * preference.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetUseLatestChinookWorkerUseCase
@Inject
constructor(private val preferencesRepository: DebugPreferencesRepository) :
    SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        // A later call with the opposite value simply replaces this one.
        preferencesRepository.isLatestChinookWorkerUsed.setValue(params)
    }
}
