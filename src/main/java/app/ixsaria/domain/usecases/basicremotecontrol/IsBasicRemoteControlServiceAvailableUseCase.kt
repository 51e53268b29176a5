/*
 * Reports whether the basic remote control component is currently in the STARTED state.
 */
package app.ixsaria.domain.usecases.basicremotecontrol

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class IsBasicRemoteControlServiceAvailableUseCase @Inject constructor(private val componentStatesUseCase: GetComponentStatesUseCase) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend fun invoke(params: Unit): Boolean {
        // first() suspends until the component-state flow emits once, then reads only that map. A
        // missing entry gives null, which is not STARTED, so the result is false.
        return componentStatesUseCase().first()[HiComponent.BASIC_REMOTE_CONTROL] == HiComponentState.STARTED
    }
}
