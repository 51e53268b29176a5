/*
 * Runs a caller's suspend action in connection with a set of components and the STARTED state. The
 * three injected use cases are passed unchanged to BaseSubscribeForActionUseCase. execute is
 * called on a flow of per-component state maps and hands that flow, the component list and the
 * action to actionOnComponentState with STARTED as the target state.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.common.actionOnComponentState
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState

import javax.inject.Inject

import kotlin.time.Duration

import kotlinx.coroutines.flow.Flow

class SubscribeForActionUseCase @Inject constructor(
    subscribeToComponentsUseCase: SubscribeToComponentsUseCase,
    unsubscribeFromComponentsUseCase: UnsubscribeFromComponentsUseCase,
    getComponentStatesFlowUseCase: GetComponentStatesUseCase,
) : BaseSubscribeForActionUseCase(
    subscribeToComponentsUseCase,
    unsubscribeFromComponentsUseCase,
    getComponentStatesFlowUseCase,
) {
    override suspend fun Flow<Map<HiComponent, HiComponentState>>.execute(
        params: SubscribeForActionUseCaseParams,
    ) {
        // The receiver flow is passed implicitly because execute is an extension on it, and
        // params.action runs only from inside this callback.
        actionOnComponentState(params.components, HiComponentState.STARTED) {
            params.action()
        }
    }

    /**
     * Bundles the arguments into SubscribeForActionUseCaseParams so callers need not build it;
     * timeout is used only by the base invoke.
     */
    suspend operator fun invoke(
        timeout: Duration,
        components: List<HiComponent>,
        action: suspend () -> Unit,
    ) {
        // The timeout argument is stored in the params field named limit.
        super.invoke(
            SubscribeForActionUseCaseParams(
                limit = timeout,
                components = components,
                action = action,
            )
        )
    }
}
