/*
 * Contract for a use case that returns a SharedFlow for a given parameter.
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.SharedFlow

interface SharedFlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): SharedFlow<Type>
}
