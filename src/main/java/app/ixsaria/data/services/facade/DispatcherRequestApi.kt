/*
 * Uploads log entries to the backend through a DispatcherRequest. The path is chosen by the first
 * login state that the login use case emits. Both request helpers come from the RequestApiDelegate
 * that this class delegates RequestApi to, and both paths send the same payload.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.LogEntry
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase

import com.galvemex.backend.common.DispatcherRequest
import com.galvemex.backend.common.ResponseResult

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class DispatcherRequestApi @Inject constructor(
    private val dispatcherRequest: DispatcherRequest,
    private val requestHandler: RequestHandler,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val logger: AppLogger,
) : RequestApi<DispatcherRequest> by RequestApiDelegate(dispatcherRequest, requestHandler) {

    suspend fun uploadLogEntry(logEntry: LogEntry): ApiResult<Unit> {
        logger.d(FunctionalArea.DATALAKE, "Upload log entry")
        val isLoggedIn = isUserLoggedInUseCase.invoke().firstOrNull()
        // Only an explicit true counts as logged in; an empty flow yields null from firstOrNull
        // and, like false, takes the unauthorized path.
        return if (isLoggedIn != true) {
            logger.d(FunctionalArea.DATALAKE, "User is not logged in. Make unauthorized request")
            unauthorizedRequest(UPLOAD_LOG) { request, token -> request.getRequest(token, logEntry) }
        } else {
            logger.d(FunctionalArea.DATALAKE, "User is logged in. Make authorized request")
            // The third lambda argument is ignored, so both branches build the identical
            // sendPayloads call and differ only in the helper used.
            authorizedRequest(UPLOAD_LOG) { request, token, _ -> request.getRequest(token, logEntry) }
        }
    }

    /**
     * Sends only the entry's payload, with the raw token string unwrapped from the AccessToken.
     */
    private fun DispatcherRequest.getRequest(
        token: AccessToken,
        logEntry: LogEntry,
    ): ResponseResult<Unit> = sendPayloads(token.accessToken, logEntry.payload)

    companion object {
        // Operation name passed to both request helpers.
        const val UPLOAD_LOG = "Upload log"
    }
}
