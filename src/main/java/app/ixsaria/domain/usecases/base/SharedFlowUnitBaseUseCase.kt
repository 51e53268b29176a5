/*
 * A SharedFlow use case that needs no input; invoke() passes Unit to invoke(params).
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.SharedFlow

interface SharedFlowUnitBaseUseCase<out Type> : SharedFlowBaseUseCase<Unit, Type> {
    operator fun invoke(): SharedFlow<Type> = invoke(Unit)
}
