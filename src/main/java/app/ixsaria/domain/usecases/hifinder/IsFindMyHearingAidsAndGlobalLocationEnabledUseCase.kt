/*
 * Emits true only while both the stored location-permission flag and the find-my-hearing-aids flag
 * are true, and recomputes whenever either preference flow emits.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsFindMyHearingAidsAndGlobalLocationEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    override fun invoke(params: Unit): Flow<Boolean> {

        val isLocationPermissionAllowedFlow =
            preferencesRepository.isLocationPermissionAllowed.valueFlow

        val isFindMyHearingAidsEnabledFlow =
            preferencesRepository.isFindMyHearingAidsEnabled.valueFlow

        // combine emits nothing until each flow has produced a first value, then pairs the latest
        // of both; for example, permission false with the finder true yields false.
        return combine(isLocationPermissionAllowedFlow, isFindMyHearingAidsEnabledFlow)
        { isLocationPermissionAllowed, isFindMyHearingAidsEnabled ->
            isLocationPermissionAllowed && isFindMyHearingAidsEnabled
        }
    }
}
