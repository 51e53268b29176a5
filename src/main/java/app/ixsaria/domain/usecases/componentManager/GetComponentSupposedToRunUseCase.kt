package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.usecases.base.StateFlowUnitBaseUseCase
import javax.inject.Inject

/**
 * Use case for retrieving the current StateFlow of components that are currently set to be running in the [HiComponentManager].
 *
 * @property hiComponentManager The component manager responsible for managing and exposing those set to run.
 */
class GetComponentSupposedToRunUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager
) : StateFlowUnitBaseUseCase<Set<HiComponent>> {
    override fun invoke() = super.invoke()
    /**
     * Returns the manager's StateFlow directly. A StateFlow always holds a current set, so
     * collectors receive a value as soon as they start.
     */
    override fun invoke(params: Unit) = hiComponentManager.componentsSupposedToRunFlow
}
