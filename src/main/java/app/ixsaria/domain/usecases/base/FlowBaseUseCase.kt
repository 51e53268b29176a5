/*
 * Contract for a use case that takes a parameter and returns a Flow.
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.flow.Flow

interface FlowBaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): Flow<Type>
}
