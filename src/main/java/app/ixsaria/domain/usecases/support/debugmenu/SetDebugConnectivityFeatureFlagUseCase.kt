/*
 * Writes the given Boolean into the debug connectivity feature flag, suspending until setValue
 * returns. GetDebugConnectivityFeatureFlagUseCase reads this preference back.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDebugConnectivityFeatureFlagUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        debugPreferencesRepository.debugConnectivityFeatureFlag.setValue(params)
    }
}
