/*
 * Returns the mode HiComponentManager reports at the moment of the call, as a single value rather
 * than a stream of later changes.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.first

class GetHiManagerModeUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager,
) : UnitSuspendedBaseUseCase<HiManagerMode> {
    override suspend fun invoke(params: Unit): HiManagerMode {
        // first() suspends until the flow emits, then stops collecting; a flow that completes
        // without emitting makes it throw NoSuchElementException.
        return hiComponentManager.currentModeFlow.first()
    }
}
