package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject

/**
 * Use case for retrieving the stateflow flow of actions errors which inform which [HiComponent]s failed while running an action.
 *
 * @property hiComponentManager The component manager responsible for exposing component action events.
 */
class GetComponentActionEventUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager
) : StateFlowUnitBaseUseCase<Map<HiComponent, HiFailReason>> {
    override fun invoke() = super.invoke()
    /**
     * Returns the manager's flow unchanged. Each map names the components whose action failed,
     * with the HiFailReason for each.
     */
    override fun invoke(params: Unit) = hiComponentManager.componentActionEventsFlow
}
