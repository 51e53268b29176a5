package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.common.actionOnComponentState
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * A use case that runs the `action` of the params through [actionOnComponentState], using the
 * `STARTED` and `STOPPED` states of the specified components.
 */
class ExclusiveSubscribeForActionUseCase @Inject constructor(
    subscribeToComponentsUseCase: SubscribeToComponentsUseCase,
    unsubscribeFromComponentsUseCase: UnsubscribeFromComponentsUseCase,
    getComponentStatesFlowUseCase: GetComponentStatesUseCase
) : BaseSubscribeForActionUseCase(
    subscribeToComponentsUseCase,
    unsubscribeFromComponentsUseCase,
    getComponentStatesFlowUseCase
) {

    override suspend fun Flow<Map<HiComponent, HiComponentState>>.execute(
        params: SubscribeForActionUseCaseParams
    ) {
        // The listed components are checked against STARTED and STOPPED, and the action runs as
        // actionOnComponentState decides. The base class stops this wait after params.limit.
        actionOnComponentState(params.components, HiComponentState.STARTED, HiComponentState.STOPPED) {
            params.action()
        }
    }
}
