/*
 * Contract for a synchronous use case called like a function with one parameter.
 */
package app.ixsaria.domain.usecases.base

interface BaseUseCase<in Params, out Type> {
    operator fun invoke(params: Params): Type
}
