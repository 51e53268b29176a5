/*
 * Wraps a use case outcome as either a Success holding data or a Fail holding a reason.
 */
package app.ixsaria.domain.responsewrappers

sealed interface UseCaseResult<out T, out E> {

    sealed interface HasData<out T, out E> : UseCaseResult<T, E> {
        val data: T
    }

    sealed interface HasError<out T, out E> : UseCaseResult<T, E> {
        val failReason: E
    }

    /**
     * Nothing plus covariance lets Success<Int> be used as any UseCaseResult<Int, E>.
     */
    data class Success<out T>(override val data: T) : HasData<T, Nothing>

    data class Fail<out E>(override val failReason: E) : HasError<Nothing, E>

}
