/*
 * A StateFlow use case that needs no input; invoke() passes Unit to invoke(params).
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.StateFlow

interface StateFlowUnitBaseUseCase<out Type> : StateFlowBaseUseCase<Unit, Type> {
    operator fun invoke(): StateFlow<Type> = invoke(Unit)
}
