/*
 * Reads the debug connectivity feature flag once, suspending until the debug preferences
 * repository returns it. SetDebugConnectivityFeatureFlagUseCase writes the same preference.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetDebugConnectivityFeatureFlagUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend operator fun invoke(params: Unit): Boolean {
        return debugPreferencesRepository.debugConnectivityFeatureFlag.getValue()
    }
}
