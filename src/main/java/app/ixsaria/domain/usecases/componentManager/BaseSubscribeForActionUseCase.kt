package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiComponentState
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Abstract base class for use cases that subscribe to one or more components and perform an action
 * when a specific state is reached.
 *
 * This class handles the boilerplate of:
 * 1.  **Subscribing**: Requests the necessary components to be started.
 * 2.  **Waiting**: Observes the state flow and waits for the required state to be met.
 * 3.  **Cleaning up**: Ensures that components are unsubscribed, even if the action times out
 *     or the coroutine is cancelled.
 *
 * @property subscribeToComponentsUseCase The use case to start components.
 * @property unsubscribeFromComponentsUseCase The use case to stop components.
 * @property getComponentStatesFlowUseCase The use case to observe component states.
 */
abstract class BaseSubscribeForActionUseCase(
    private val subscribeToComponentsUseCase: SubscribeToComponentsUseCase,
    protected val unsubscribeFromComponentsUseCase: UnsubscribeFromComponentsUseCase,
    protected val getComponentStatesFlowUseCase: GetComponentStatesUseCase
) : SuspendedBaseUseCase<SubscribeForActionUseCaseParams, Unit> {

    /**
     * The same params.components is passed to both subscribe and unsubscribe, so every component
     * started here is asked to stop again.
     */
    override suspend fun invoke(params: SubscribeForActionUseCaseParams) {
        // 1. Start the components.
        subscribeToComponentsUseCase(params.components)
        // Subscribing sits outside the try, so if it throws, the unsubscribe in finally does not
        // run.
        try {
            // 2. Wait for the desired state or timeout.
            withTimeoutOrNull(params.limit) {
                // When params.limit elapses, withTimeoutOrNull cancels the wait and yields null
                // instead of throwing, so invoke returns normally on timeout.
                getComponentStatesFlowUseCase().execute(params)
            }
        } finally {
            // 3. Always attempt to unsubscribe, even on cancellation.
            withContext(NonCancellable) {
                // NonCancellable lets a suspending unsubscribe still complete after the caller's
                // coroutine has been cancelled.
                unsubscribeFromComponentsUseCase(params.components)
            }
        }
    }

    /**
     * Concrete classes must implement this method to define how they wait for the desired state.
     * @receiver The flow of component states.
     * @param params The parameters containing components, limit, and action.
     */
    abstract suspend fun Flow<Map<HiComponent, HiComponentState>>.execute(
        params: SubscribeForActionUseCaseParams
    )
}
