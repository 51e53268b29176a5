/*
 * Suspends to read, once, the useDebugConnectivityFeatureFlag preference. This is a separate entry
 * from the flag value that GetDebugConnectivityFeatureFlagUseCase reads.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetUseDebugConnectivityFeatureFlagUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend operator fun invoke(params: Unit): Boolean =
        debugPreferencesRepository.useDebugConnectivityFeatureFlag.getValue()
}
