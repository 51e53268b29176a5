/*
 * Sends a log file, with a reason and comment, to the logging backend, choosing an authorized or
 * unauthorized request from the user's login state. Token handling and request execution come from
 * RequestApi, delegated to RequestApiDelegate over the same requestApi and requestHandler. Both
 * branches build the call through getRequest.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.LogUploadReason
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase

import com.galvemex.backend.common.LoggingRequest

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class LogFileUploadRequestApi @Inject constructor(
    private val requestApi: LoggingRequest,
    private val requestHandler: RequestHandler,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val logger: AppLogger,
) : RequestApi<LoggingRequest> by RequestApiDelegate(requestApi, requestHandler) {

    companion object {
        /**
         * Serves as both the debug log message and the request name passed to the request helpers.
         */
        const val UPLOAD_LOG_FILE = "Upload log file"
    }

    suspend fun uploadLogFile(
        file: File,
        reason: LogUploadReason,
        comment: String,
    ): ApiResult<Unit> {
        logger.d(FunctionalArea.DATALAKE, UPLOAD_LOG_FILE)
        // Only the first emission is read; an empty flow gives null, which is not true, so the
        // upload falls back to the unauthorized request.
        val isLoggedIn = isUserLoggedInUseCase().firstOrNull() == true
        return when {
            isLoggedIn -> {
                logger.d(FunctionalArea.DATALAKE, "User is logged in. Make authorized request")
                authorizedRequest<Unit>(UPLOAD_LOG_FILE) { request, token, _ ->
                    request.getRequest(token, file, reason.toUploadReason(), comment)
                }
            }

            else -> {
                logger.d(FunctionalArea.DATALAKE, "User is not logged in. Make unauthorized request")
                unauthorizedRequest<Unit>(UPLOAD_LOG_FILE) { request, token ->
                    request.getRequest(token, file, reason.toUploadReason(), comment)
                }
            }
        }
    }

    /**
     * Forwards only the file's path and the reason's stringValue to sendLogFile, with a progress
     * callback that does nothing.
     */
    internal suspend fun LoggingRequest.getRequest(
        token: AccessToken,
        file: File,
        reason: UploadReason,
        comment: String,
    ) = sendLogFile(token.accessToken, file.path, reason.stringValue, comment) { _: Float ->
        // Upload progress is ignored
    }
}
