/*
 * A Flow use case that needs no input; invoke() passes Unit as the parameter.
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.Flow

interface FlowUnitBaseUseCase<out Type> : FlowBaseUseCase<Unit, Type> {
    operator fun invoke(): Flow<Type> = invoke(Unit)
}
