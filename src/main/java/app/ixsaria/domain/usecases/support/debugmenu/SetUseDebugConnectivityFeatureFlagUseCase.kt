/*
 * Writes the caller's choice about the debug connectivity feature flag straight into debug
 * preferences, replacing whatever was stored.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetUseDebugConnectivityFeatureFlagUseCase
@Inject
constructor(private val debugPreferencesRepository: DebugPreferencesRepository) :
    SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) {
        // Stored as given, with no read or merge.
        debugPreferencesRepository.useDebugConnectivityFeatureFlag.setValue(params)
    }
}
