/*
 * Exposes the component manager's map of each component to its current state as a Flow, which
 * BaseSubscribeForActionUseCase collects under its timeout while waiting for a required state.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject

class GetComponentStatesUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager
) : FlowUnitBaseUseCase<Map<HiComponent, HiComponentState>> {
    override fun invoke() = super.invoke()
    /**
     * Hands back the manager's flow as is, with no filtering or mapping; the Unit parameter
     * carries nothing.
     */
    override fun invoke(params: Unit) = hiComponentManager.componentStatesFlow
}
