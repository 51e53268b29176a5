/*
 * Reads a result's data without branching, giving the Success data and null for any Fail.
 */
@file:JvmName("UseCaseResultKt")

package app.ixsaria.domain.responsewrappers

val <T, E> UseCaseResult<T, E>.data: T?
    get() {
        return when (this) {
            is UseCaseResult.HasData -> this.data
            else -> null
        }
    }
