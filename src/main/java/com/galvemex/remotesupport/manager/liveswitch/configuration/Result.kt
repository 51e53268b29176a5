/*
 * Models an outcome as either a Success that carries a value or a GenericError with an optional
 * code and error body; because GenericError extends Result<Nothing>, it fits any Result<T>.
 */
package com.galvemex.remotesupport.manager.liveswitch.configuration

sealed class Result<out T> {
  data class Success<T>(val value: T) : Result<T>()
  data class GenericError(val code: Int? = null, val error: ErrorResponse? = null) : Result<Nothing>()
}
