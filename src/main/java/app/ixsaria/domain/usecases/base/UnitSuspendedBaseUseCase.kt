/*
 * A suspending use case that needs no input; invoke() passes Unit to invoke(params).
 */
package app.ixsaria.domain.usecases.base

interface UnitSuspendedBaseUseCase<out Type> : SuspendedBaseUseCase<Unit, Type> {
    suspend operator fun invoke(): Type = invoke(Unit)
}
