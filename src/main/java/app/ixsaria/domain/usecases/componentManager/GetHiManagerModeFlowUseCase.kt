package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject

/**
 * Use case for retrieving the current Flow of the [HiComponentManager] mode.
 *
 * @property hiComponentManager The component manager responsible for managing the current [HiManagerMode].
 */
class GetHiManagerModeFlowUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager
) : FlowUnitBaseUseCase<HiManagerMode> {
    override fun invoke() = super.invoke()
    /**
     * Typed as a plain Flow rather than a StateFlow, so callers have no current mode to read
     * without collecting.
     */
    override fun invoke(params: Unit) = hiComponentManager.currentModeFlow
}
