/*
 * Stores whether dual volume mode is selected by writing the flag to that preference.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDualVolumeModeSelectedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    /**
     * Returns Unit, unlike the device-setting use cases, so callers get no response object to
     * check.
     */
    override suspend fun invoke(params: Boolean) {
        preferencesRepository.dualVolumeModeSelected.setValue(params)
    }
}
