/*
 * Models a call's outcome as a success value or one of three failure kinds.
 */
package com.galvemex.backend.common

sealed class ResponseResult<out T> {
    data class Success<out T>(val value: T) : ResponseResult<T>()
    /**
     * Failures use Nothing, so covariance lets them stand for any ResponseResult<T>.
     */
    data class InternalError(val message: String? = null) : ResponseResult<Nothing>()
    data class GenericError(
        val code: Int? = null,
        val error: ErrorResponse? = null
    ) : ResponseResult<Nothing>()
    object ApiError : ResponseResult<Nothing>()
}
