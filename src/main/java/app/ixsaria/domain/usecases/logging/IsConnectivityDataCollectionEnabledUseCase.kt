/*
 * Decides whether connectivity data collection is enabled. It uses the debug menu's connectivity
 * flag when debugging applies, and the regular feature flag otherwise.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetDebugConnectivityFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.GetUseDebugConnectivityFeatureFlagUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class IsConnectivityDataCollectionEnabledUseCase @Inject constructor(
    private val featureFlagUseCase: ConnectivityDataCollectionFeatureFlagUseCase,
    private val isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
    private val getUseDebugConnectivityFeatureFlagUseCase: GetUseDebugConnectivityFeatureFlagUseCase,
    private val getDebugConnectivityFeatureFlagUseCase: GetDebugConnectivityFeatureFlagUseCase,
) : UnitSuspendedBaseUseCase<Boolean> {

    override suspend operator fun invoke(params: Unit): Boolean =
        if (shouldUseDebug()) {
            getDebugConnectivityFeatureFlagUseCase()
        } else {
            featureFlagUseCase()
        }

    /**
     * Debugging applies only when the debug menu flow's first value is true and the use-debug
     * switch is set. An empty flow gives null, which counts as false. Because && short-circuits,
     * the switch is queried only when the menu is enabled.
     */
    private suspend fun shouldUseDebug(): Boolean =
        isDebugMenuEnabledUseCase().firstOrNull() == true &&
                getUseDebugConnectivityFeatureFlagUseCase()
}
