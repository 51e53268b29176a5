/*
 * Reads the battery-low-warning-shown preference as a Flow of Boolean for collectors.
 */
package app.ixsaria.domain.usecases.batterywarning

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetBatteryLowWarningShownUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {
    /**
     * Params is Unit and unused; the repository's flow is returned unchanged, without mapping or
     * filtering.
     */
    override fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.batteryLowWarningShown.valueFlow
}
