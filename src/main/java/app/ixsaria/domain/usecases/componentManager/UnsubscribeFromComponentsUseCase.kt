/*
 * Passes a list of components to HiComponentManager.unsubscribe, the counterpart of
 * SubscribeToComponentsUseCase. SubscribeForActionUseCase hands both to its base class.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.componentmanager.HiComponentManager
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class UnsubscribeFromComponentsUseCase @Inject constructor(
    private val hiComponentManager: HiComponentManager,
) : SuspendedBaseUseCase<List<HiComponent>, Unit> {
    override suspend fun invoke(params: List<HiComponent>) {
        hiComponentManager.unsubscribe(params)
    }
}
