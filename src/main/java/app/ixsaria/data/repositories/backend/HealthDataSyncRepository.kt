/*
 * Uploads one HealthData batch to the backend and turns the outcome into a SyncHealthDataResult.
 * syncData maps the data to the backend model and sends it. A success result is logged as a
 * background operation. An error result is logged if it is a bad request, then turned into a
 * marker exception that runCatching catches. toErrorSyncHealthDataResult maps the caught throwable
 * to a recoverable or unrecoverable result, and a null mapping falls through to Success.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.mappers.toCompBackendHealthSyncData
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.data.services.facade.HealthRequestApi
import app.ixsaria.data.services.facade.logBackendResponse
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.health.logs.HealthData
import app.ixsaria.domain.repositories.health.HealthDataUploadRepository
import app.ixsaria.domain.usecases.background.SyncHealthDataResult
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HealthDataSyncRepository @Inject constructor(
    private val healthRequestApi: HealthRequestApi,
    private val exceptionLogger: ExceptionLogger,
    private val logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
) : HealthDataUploadRepository {
    override suspend fun syncData(healthData: HealthData): SyncHealthDataResult {
        // runCatching also catches throwables from the mapper or the API call itself. A throwable
        // that toErrorSyncHealthDataResult does not match maps to null and ends as Success below.
        val apiResult = runCatching {
            healthRequestApi.sendHealthData(healthData.toCompBackendHealthSyncData())
                .also { result ->
                    when (result) {
                        is ApiResult.BaseError -> {
                            logError(result)
                            result.throwException()
                        }

                        is ApiResult.Success -> logBackgroundOperationUseCase.logBackendResponse("sendHealthData", "success")
                    }
                }
        }
            .fold(
                onSuccess = { null },
                onFailure = { throwable -> throwable.toErrorSyncHealthDataResult() }
            )
        // A non-null value is an error result and is returned at once.
        apiResult?.let { return it }

        return SyncHealthDataResult.Success
    }

    private suspend fun logError(error: ApiResult.BaseError) {
        // Only a GenericError with code BAD_REQUEST is logged. Every other error skips logging but
        // is still thrown afterwards.
        if (error !is ApiResult.GenericError) return
        if (error.code != HttpCode.BAD_REQUEST) return
        // Without a response message, the class's simple name is used instead, for example
        // "GenericError".
        val message = error.errorResponse?.message ?: error::class.java.simpleName
        logBackgroundOperationUseCase.logBackendResponse("sendHealthData", "error - $message")
        exceptionLogger.logMessage("sendHealthData request failed with message: $message")
    }

    private fun ApiResult.BaseError.throwException() {
        // CredentialsLostError and a recoverable GenericError become TemporaryException. A
        // non-recoverable GenericError and every other error type become PermanentException.
        throw when (this) {
            is ApiResult.CredentialsLostError -> TemporaryException
            is ApiResult.GenericError -> if (isRecoverable) {
                TemporaryException
            } else {
                PermanentException
            }
            else -> PermanentException
        }
    }
}
