/*
 * Stores the given Boolean as the battery-low-warning-shown preference.
 */
package app.ixsaria.domain.usecases.batterywarning

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetBatteryLowWarningShownUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    /**
     * Suspends until the repository's setValue returns; true and false are passed through
     * unchanged.
     */
    override suspend fun invoke(params: Boolean) {
        preferencesRepository.batteryLowWarningShown.setValue(params)
    }
}
