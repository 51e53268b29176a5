/*
 * Converts a backend ResponseResult into an ApiResult and records how the named request ended.
 * Callers wrap the result with setResult and then call buildToApiResult. That call maps the result
 * first and then logs it through the background-operation use case. Failures are also sent to the
 * exception logger.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase

import com.galvemex.backend.common.ResponseResult

import javax.inject.Inject

/**
 * A helper class for transforming ResponseResult into ApiResult to be consumed by higher layers.
 */
class ApiResultBuilder @Inject constructor(
    private val exceptionLogger: ExceptionLogger,
    private val logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
) {
    fun <T> setResult(result: ResponseResult<T>) = Builder(result)

    inner class Builder<T>(private val result: ResponseResult<T>) {

        suspend fun buildToApiResult(requestName: String): ApiResult<T> {
            val res = result.toApiResult()
            // Logging runs after the mapping, so the returned value is always the one computed
            // before it, and the result passed back by withLogger is ignored.
            result.withLogger(requestName)
            return res
        }

        private suspend fun <T> ResponseResult<T>.withLogger(requestName: String): ResponseResult<T> {
            when (this) {
                is ResponseResult.Success -> logBackgroundOperationUseCase.logBackendResponse(requestName, "success")
                is ResponseResult.GenericError -> logError(
                    requestName,
                    error?.message ?: this::class.java.simpleName
                )
                // ApiError is matched without is because it is a single object, compared by
                // equality.
                ResponseResult.ApiError -> logError(requestName, "api error")
                is ResponseResult.InternalError -> logError(requestName, "InternalError error ${message}")
            }
            return this
        }

        // For example, requestName "login" with "api error" logs the result "error: api error" and
        // the message "login failed: api error".
        private suspend fun logError(requestName: String, responseResult: String) {
            logBackgroundOperationUseCase.logBackendResponse(
                eventName = requestName,
                result = "error: $responseResult"
            )
            exceptionLogger.logMessage("$requestName failed: $responseResult")
        }
    }
}
