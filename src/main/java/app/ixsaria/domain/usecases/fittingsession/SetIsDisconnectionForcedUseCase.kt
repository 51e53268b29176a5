/*
 * Persists the forced-disconnection flag, then sets the HiManagerMode to match it, so the stored
 * preference and the manager mode are changed together.
 */
package app.ixsaria.domain.usecases.fittingsession

import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import javax.inject.Inject

class SetIsDisconnectionForcedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val setHiManagerModeUseCase: SetHiManagerModeUseCase
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend operator fun invoke(params: Boolean) {
        // The flag is stored before the mode is changed.
        preferencesRepository.isDisconnectionForced.setValue(params)
        // true selects HiManagerMode.AllDisabled, and false returns to HiManagerMode.Common.
        setHiManagerModeUseCase(if (params) HiManagerMode.AllDisabled else HiManagerMode.Common)
    }
}
