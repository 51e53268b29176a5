package com.galvemex.mobilesdk.services.common.internal.extensions

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * A success is transformed; a failure's exception becomes its SMError through Throwable.toSMError.
 */
internal fun <T, R> Result<T>.toAsyncResult(transform: (T) -> R): AsyncResult<R, SMError> =
    fold(
        onSuccess = { AsyncResult.Success(transform(it)) },
        onFailure = { AsyncResult.Failure(it.toSMError()) }
    )
