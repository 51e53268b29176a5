/*
 * Contract for a suspending use case that takes one parameter and returns a result.
 */
package app.ixsaria.domain.usecases.base

interface SuspendedBaseUseCase<in Params, out Type> {
    suspend operator fun invoke(params: Params): Type
}
