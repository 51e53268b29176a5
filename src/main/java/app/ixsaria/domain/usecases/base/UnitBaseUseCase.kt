/*
 * A synchronous use case that needs no input; invoke() passes Unit to invoke(params).
 */
package app.ixsaria.domain.usecases.base

interface UnitBaseUseCase<out Type> : BaseUseCase<Unit, Type> {
    operator fun invoke(): Type = invoke(Unit)
}
