/*
 * Passes the requested HiManagerMode straight to HiComponentManager.setCurrentMode and returns
 * nothing, so callers that need the resulting mode read it back with GetHiManagerModeUseCase.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class SetHiManagerModeUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager,
) : SuspendedBaseUseCase<HiManagerMode, Unit> {
    override suspend fun invoke(params: HiManagerMode) {
        hiComponentManager.setCurrentMode(params)
    }
}
