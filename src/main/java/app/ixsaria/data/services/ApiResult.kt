/*
 * Models a call outcome as either a success carrying a value or one of four errors, each marked by
 * BaseError.
 */
package app.ixsaria.data.services

sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>()
    data class GenericError(val code: HttpCode = HttpCode.noCode(), val errorResponse: ErrorResponse? = null) : ApiResult<Nothing>(), BaseError {
        /**
         * Follows the HTTP code; the default noCode is not recoverable.
         */
        val isRecoverable: Boolean
            get() = code.isRecoverable
    }
    object NoInternetConnectionError : ApiResult<Nothing>(), BaseError
    object ApiError : ApiResult<Nothing>(), BaseError
    object CredentialsLostError : ApiResult<Nothing>(), BaseError

    sealed interface BaseError { }
}
