/*
 * Chains and unwraps ApiResult values: a success runs callbacks or transforms, any error passes
 * through unchanged, and recoverability depends on the error type.
 */
@file:JvmName("ApiResultKt")

package app.ixsaria.data.services

inline fun <T> ApiResult<T>.onSuccess(action: (value: T) -> Unit): ApiResult<T> {
    if (this is ApiResult.Success) action(value)
    return this
}

inline fun <T> ApiResult<T>.onError(action: (error: ApiResult.BaseError) -> Unit): ApiResult<T> {
    if (this is ApiResult.BaseError) action(this)
    return this
}

inline fun <T, R> ApiResult<T>.map(transform: (T) -> R): ApiResult<R> {
    // Non-success cases are ApiResult<Nothing>, so casting one to ApiResult<R> returns the same
    // object.
    return if (this is ApiResult.Success) ApiResult.Success(transform(value)) else this as ApiResult<R>
}

inline fun <T, R> ApiResult<T>.flatMap(transform: (T) -> ApiResult<R>): ApiResult<R> {
    return if (this is ApiResult.Success) transform(value) else this as ApiResult<R>
}

inline fun <T> ApiResult<T>.getOrNull(): T? {
    return if (this is ApiResult.Success) value else null
}

inline fun <T> ApiResult<T>.getOrThrow(exception: Throwable): T {
    if (this !is ApiResult.Success) throw exception
    return value
}

/**
 * True for a GenericError with a recoverable code such as 401, or for a lost connection; other
 * errors give false.
 */
fun <T> ApiResult<T>.isErrorTypeRecoverable(): Boolean =
    this is ApiResult.GenericError && this.isRecoverable || this is ApiResult.NoInternetConnectionError
