/*
 * Represents an asynchronous outcome as either a Success result or a Failure error.
 */
package com.galvemex.mobilesdk.services.common

sealed class AsyncResult<out T, out E> {
    data class Success<out T,out E>(val result: T) : AsyncResult<T, E>()
    data class Failure<out T,out E>(val error: E) : AsyncResult<T, E>()
}
