/*
 * Gathers seven component-manager use cases into one value built through an @Inject constructor,
 * giving a consumer a single dependency instead of seven. It holds read-only references only and
 * makes no calls, so any required order of calls rests with the use cases.
 */
package app.ixsaria.domain.usecases.aggregates

import app.ixsaria.domain.usecases.componentManager.GetComponentActionEventUseCase
import app.ixsaria.domain.usecases.componentManager.GetComponentStatesUseCase
import app.ixsaria.domain.usecases.componentManager.ResetErrorsForComponentUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeForActionUseCase
import app.ixsaria.domain.usecases.componentManager.SubscribeToComponentsUseCase
import app.ixsaria.domain.usecases.componentManager.UnsubscribeFromComponentsUseCase
import javax.inject.Inject

/**
 * The property getComponentStatesFlowUseCase holds a GetComponentStatesUseCase, and data-class
 * equality and copy cover all seven properties.
 */
data class HiComponentManagerAggregate @Inject constructor(
    val setHiManagerModeUseCase: SetHiManagerModeUseCase,
    val subscribeToComponentsUseCase: SubscribeToComponentsUseCase,
    val unsubscribeFromComponentsUseCase: UnsubscribeFromComponentsUseCase,
    val getComponentStatesFlowUseCase: GetComponentStatesUseCase,
    val getComponentActionEventUseCase: GetComponentActionEventUseCase,
    val subscribeForActionUseCase: SubscribeForActionUseCase,
    val resetErrorsForComponentUseCase: ResetErrorsForComponentUseCase
)
