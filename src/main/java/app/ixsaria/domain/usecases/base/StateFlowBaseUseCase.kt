/*
 * Contract for a use case that returns a StateFlow for a given parameter.
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.StateFlow

interface StateFlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): StateFlow<Type>
}
