/*
 * Emits true for the single combination where the finder preference is on but the stored
 * location-permission flag is off. This is the counterpart of the combined check that requires
 * both flags to be true.
 */
package app.ixsaria.domain.usecases.hifinder

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class IsHdFinderIsNotAvailableAnymoreUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * No value is emitted until both preference flows have emitted at least once.
     */
    override fun invoke(params: Unit): Flow<Boolean> {

        // The finder is enabled but the location permission is no longer allowed
        return combine(
            preferencesRepository.isLocationPermissionAllowed.valueFlow,
            preferencesRepository.isFindMyHearingAidsEnabled.valueFlow
        ) { locationPermissionAllowed, isFindMyHearingAidsEnabled ->
            !locationPermissionAllowed && isFindMyHearingAidsEnabled
        }
    }

}
