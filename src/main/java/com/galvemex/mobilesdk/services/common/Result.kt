package com.galvemex.mobilesdk.services.common

/**
 * A generic Result type that holds a success [result] result value or an [error] error value.
 */
sealed class Result<T, E> {
    /**
     * Success result with value result
     */
    data class Success<T, E>(val result: T) : Result<T, E>()

    /**
     * Failure result with value error
     */
    data class Failure<T, E>(val error: E) : Result<T, E>()
}
