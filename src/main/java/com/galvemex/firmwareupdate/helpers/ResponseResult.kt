package com.galvemex.firmwareupdate.helpers

/**
 * A class representing the result of an operation, which can either be a success with a result or a failure with an error.
 *
 * @param T The type of the successful result.
 * @param E The type of the error.
 */
sealed class ResponseResult<T, E : Error> {

    /**
     * A success result containing the operation's outcome.
     *
     * @param T The type of the successful result.
     * @param result The result of the successful operation.
     */
    data class Success<T, E: Error>(val result: T) : ResponseResult<T, E>()

    /**
     * A failure result containing the error information.
     *
     * @param T The type of the successful result.
     * @param error The error associated with the failure.
     */
    data class Failure<T, E: Error>(val error: E) : ResponseResult<T, E>()

    /**
     * Determines if this result is a success.
     *
     * @return `true` if the result is a success, `false` otherwise.
     */
    internal fun isSuccess(): Boolean = this is Success

    /**
     * Determines if this result is a failure.
     *
     * @return `true` if the result is a failure, `false` otherwise.
     */
    internal fun isFailure(): Boolean = this is Failure

    /**
     * Maps the success value to another type, using the provided transformation function.
     *
     * @param T The type of the successful result.
     * @param R The new type of the successful result after transformation.
     * @param mappingFunction A function that transforms the successful result to a new type.
     * @return A new ResponseResult with the transformed success value or the original failure.
     */
    internal fun <R> map(mappingFunction: (T) -> R): ResponseResult<R, E> = when (this) {
        is Success -> Success(mappingFunction(result))
        is Failure -> Failure(error)
    }

    /**
     * Retrieves the success value or throws the stored error if it's a failure.
     *
     * @return The successful result if it's a success.
     * @throws E The error if it's a failure.
     */
    internal fun getOrThrow(): T = when (this) {
        is Success -> result
        is Failure -> throw error
    }

    /**
     * Retrieves the success value or returns null if it's a failure.
     *
     * @return The successful result if it's a success, or null if it's a failure.
     */
    internal fun getOrNull(): T? = when (this) {
        is Success -> result
        is Failure -> null
    }
}
