/*
 * Adapts LDSResult into the SDK's AsyncResult and converts failures with toSMError. toAsyncResult
 * maps a success value through the caller's transform. processWithCallback reports only success or
 * failure.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

internal fun <T, E> LDSResult<T>.toAsyncResult(transform: (T) -> E): AsyncResult<E, SMError> {
    return when (this) {
        is LDSResult.Success -> AsyncResult.Success(result = transform(result))
        is LDSResult.Failure -> AsyncResult.Failure(error = error.toSMError())
    }
}

/**
 * On failure, errorCallback runs first if it is given. It receives an InternalError built from the
 * error's string form plus its message, and result then gets the mapped SMError. On success, only
 * result runs, with Unit.
 */
internal fun <T> LDSResult<T>.processWithCallback(
    errorCallback: ((SMError) -> Unit)? = null,
    result: (AsyncResult<Unit, SMError>) -> Unit
) {
    when (this) {
        is LDSResult.Failure -> {
            errorCallback?.let {
                val description = "$error: ${error.message}"
                errorCallback.invoke(SMError.InternalError(description))
            }
            result.invoke(AsyncResult.Failure(error = error.toSMError()))
        }

        is LDSResult.Success -> result.invoke(AsyncResult.Success(Unit))
    }
}
