/*
 * Runs API calls for the app and keeps their tokens current, with every public entry point
 * serialized behind one injected Mutex so that only one request or token refresh runs at a time.
 * Authorized calls check the user session, read the stored authorization data (refreshing it first
 * if it is not valid), call the supplied function with the access token and user id, and refresh
 * and retry once on a 401. Unauthorized calls use an anonymous token that is cached in secure
 * storage or fetched from the identity API. Failures become ApiResult values. A 400 from a refresh
 * can instead emit a lost-credentials event through the user repository.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.di.MutualExclusion

import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.HttpCode
import app.ixsaria.data.services.getOrThrow
import app.ixsaria.data.utils.toDataModel
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ErrorReport
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea.API
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.account.user.HasUserValidSessionUseCase
import app.ixsaria.domain.usecases.health.LogBackgroundOperationUseCase
import app.ixsaria.domain.usecases.support.debugmenu.SetDebugRefreshTokenInfoUseCase
import com.galvemex.backend.common.ResponseResult
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * RequestHandler is responsible for handling generic authorized and unauthorized API requests
 */
class RequestHandler @Inject constructor(
    private val identityRequestApi: IdentityRequestApi,
    private val secureStorage: SecureStorage,
    private val resultBuilder: ApiResultBuilder,
    private val userRepository: dagger.Lazy<UserRepository>,
    private val hasUserValidSessionUseCase: dagger.Lazy<HasUserValidSessionUseCase>,
    @MutualExclusion.RequestHandler private val mutex: Mutex,
    private val setDebugRefreshTokenInfoUseCase: dagger.Lazy<SetDebugRefreshTokenInfoUseCase>,
    private val exceptionLogger: ExceptionLogger,
    private val logBackgroundOperationUseCase: LogBackgroundOperationUseCase,
    private val logger: AppLogger
) {

    /**
     * Returns true only if the session is valid, stored data can be read and the refresh call
     * succeeds. Any exception along the way is caught by runCatching and turned into false.
     */
    suspend fun refreshAuthorization(): Boolean = mutex.withLock {
        return@withLock runCatching {
            // The throw aborts the block, so without a valid session no token is read and no
            // network call is made.
            if (hasUserValidSession().not()) {
                throw UserRelatedActionsAreForbidden
            }
            logger.d(functionalArea = API, message = "Refresh authorization data")
            val authorizationData = getAuthorizationData()
            val refreshToken = authorizationData.refreshToken
            // The flag is false, so a 400 here does not emit the lost-credentials event. If the
            // stored data was not valid, getAuthorizationData above has already refreshed it once
            // with that handling left on.
            refreshAccessToken(refreshToken, needToProcessUnrecoverableToken = false)
        }.isSuccess
    }

    /**
     * The lock is held while function runs. Because a kotlinx Mutex is not reentrant, function
     * must not call back into any public method here that also locks.
     */
    suspend fun <T, Api> authorizedRequest(
        requestLogName: String,
        api: Api,
        function: suspend (Api, AccessToken, String) -> ResponseResult<out T?>
    ): ApiResult<T> = mutex.withLock {
        return runCatching {
            if (hasUserValidSession().not()) {
                throw UserRelatedActionsAreForbidden
            }
            logger.d(functionalArea = API, message = "Get access token from local storage")
            val authorizationData = getAuthorizationData()
            val userId = authorizationData.userId
            // With no user id no request is made, and the call returns ApiError directly instead
            // of going through the exception path.
            if (userId != null) {
                logger.d(functionalArea = API, message = "Make authorized request. User id exists")
                val resultApiResult = request(requestLogName, api, toAccessToken(authorizationData), userId, function)
                // Only a GenericError with code UNAUTHORIZED triggers a refresh. Other errors,
                // including 403 or 500, are returned unchanged.
                if (resultApiResult is ApiResult.GenericError && resultApiResult.code == HttpCode.UNAUTHORIZED) {
                    logger.e(
                        functionalArea = API,
                        message = "Authorized request has been failed. Refresh authorization data"
                    )
                    val refreshedAuthorizationData = refreshAccessToken(authorizationData.refreshToken)
                    // The retry happens at most once. Its result is returned as it is, even if it
                    // is another 401. If the refresh itself fails, it throws into getOrElse below.
                    request(
                        requestLogName,
                        api,
                        toAccessToken(refreshedAuthorizationData), userId, function
                    )
                } else {
                    resultApiResult
                }
            } else {
                ApiResult.ApiError
            }
        }.onFailure {
            logger.e(functionalArea = API, message = "Authorized request has been finished with error")
        }.getOrElse {
            // A GetAuthorizationDataException maps to CredentialsLostError. Any other failure,
            // such as a missing session, maps to ApiError.
            if (it is GetAuthorizationDataException) {
                ApiResult.CredentialsLostError
            } else {
                ApiResult.ApiError
            }
        }
    }

    /**
     * Needs no user session. Only the anonymous token is used, and any failure, whether fetching
     * that token or in function, yields ApiError.
     */
    suspend fun <T, Api> unauthorizedRequest(
        requestLogName: String,
        api: Api,
        function: suspend (Api, AccessToken) -> ResponseResult<out T?>
    ): ApiResult<T> = mutex.withLock {
        return runCatching {
            logger.d(functionalArea = API, message = "Get anonymous access token")
            val anonymousToken = getAnonymousToken()
            request(requestLogName, api, toAccessToken(anonymousToken), function)
        }.onFailure {
            logger.e(functionalArea = API, message = "Unauthorized request has been finished with error")
        }.getOrElse { ApiResult.ApiError }
    }

    /**
     * Only a GetAuthorizationDataException triggers the fallback. Any other exception, from the
     * session check or the refresh, propagates to the caller. The result is null only when both
     * the user path and the anonymous path fail with that exception type.
     */
    suspend fun getValidAccessToken(): String? = mutex.withLock {
        // Falls back to the anonymous token when the user's authorization data is unavailable
        val token = try {
            if (hasUserValidSession().not()) {
                throw UserRelatedActionsAreForbidden
            }
            logger.d(functionalArea = API, message = "Get access token")
            getAuthorizationData().accessToken
        } catch (exception: GetAuthorizationDataException) {
            try {
                logger.d(functionalArea = API, message = "Get anonymous access token")
                getAnonymousToken().accessToken
            } catch (anonymousException: GetAuthorizationDataException) {
                null
            }
        }

        if (token == null) {
            logger.e(functionalArea = API, message = "Valid access token is not exist")
        } else {
            logger.d(functionalArea = API, message = "Valid access token is exist")
        }

        return@withLock token
    }

    /**
     * Used for user calls. It passes the user id as the third argument and turns the raw response
     * into an ApiResult through the shared resultBuilder, with requestLogName as the label.
     */
    private suspend fun <T, Api> request(
        requestLogName: String,
        api: Api,
        token: AccessToken,
        userId: String,
        function: suspend (Api, AccessToken, String) -> ResponseResult<out T?>
    ): ApiResult<T> {
        // A success without a body reads as a success of T, as the backend's platform types did.
        @Suppress("UNCHECKED_CAST")
        return resultBuilder.setResult(function(api, token, userId)).buildToApiResult(requestLogName) as ApiResult<T>
    }

    /**
     * Anonymous counterpart of the overload above. Here function receives no user id.
     */
    private suspend fun <T, Api> request(
        requestLogName: String,
        api: Api,
        token: AccessToken,
        function: suspend (Api, AccessToken) -> ResponseResult<out T?>
    ): ApiResult<T> {
        @Suppress("UNCHECKED_CAST")
        return resultBuilder.setResult(function(api, token)).buildToApiResult(requestLogName) as ApiResult<T>
    }


    /**
     * Missing data raises TokensAreMissing. Data that is present but not valid is replaced by a
     * refresh that has 400 handling on, so an expired session can end in the lost-credentials
     * event.
     */
    private suspend fun getAuthorizationData(): AuthorizationData {
        var data = secureStorage.getAuthorizationData()
            ?: throw TokensAreMissing

        if (data.isValid.not()) {
            data = refreshAccessToken(data.refreshToken)
                ?: throw TokensAreMissing
        }

        return data
    }

    /**
     * Unlike the public methods, this one does not take the mutex itself. Inside this class it is
     * only reached while the lock is held.
     */
    internal suspend fun getAnonymousToken(): AuthorizationData {
        logger.d(functionalArea = API, message = "Get anonymous access token from local storage")
        val data = secureStorage.getAuthorizationAnonymousData()

        // A cached anonymous token is reused only while it is valid. A missing or expired one
        // always leads to a network fetch.
        if (data != null && data.isValid) {
            logger.d(functionalArea = API, message = "Anonymous access token is not expired")
            return data
        }

        logger.d(functionalArea = API, message = "Anonymous token is expired. Request new anonymous token")
        // Converts only the success payload with toDataModel. Every error case is passed on as the
        // same ApiResult value.
        val apiResult = when (val response = identityRequestApi.getAnonymousToken()) {
            is ApiResult.Success -> ApiResult.Success(response.value.toDataModel())
            is ApiResult.GenericError -> response
            ApiResult.ApiError -> ApiResult.ApiError
            ApiResult.CredentialsLostError -> ApiResult.CredentialsLostError
            ApiResult.NoInternetConnectionError -> ApiResult.NoInternetConnectionError
        }

        // Only a successful fetch is written to storage, so a failed fetch leaves the previous
        // anonymous data in place.
        if (apiResult is ApiResult.Success) {
            secureStorage.saveAuthorizationAnonymousData(apiResult.value)

            logBackgroundOperationUseCase.logBackendResponse("anonymousAccessToken", "success")
            logger.d(functionalArea = API, message = "Anonymous access token successfully received")
        }

        if (apiResult is ApiResult.BaseError) {
            logBackgroundOperationUseCase.logBackendResponse("anonymousAccessToken", "error - $apiResult")
            exceptionLogger.logMessage("Could not get authorization anonymous token. Due to $apiResult")
            logger.e(functionalArea = API, message = "Could not get anonymous access token")
        }

        // The result goes to getOrThrow with AnonymousAuthorizationDataFailed as its argument.
        return apiResult.getOrThrow(AnonymousAuthorizationDataFailed)
    }

    /**
     * Returns the new authorization data or throws. The flag controls whether a 400 response is
     * handled as an unrecoverable token.
     */
    private suspend fun refreshAccessToken(
        refreshToken: String?,
        needToProcessUnrecoverableToken: Boolean = true
    ): AuthorizationData {
        // A null refresh token fails before any network call.
        if (refreshToken == null) {
            logger.e(functionalArea = API, message = "Refresh token missing. Authorization data couldn't be refreshed")
            throw RefreshTokenMissing
        }
        val response = when (val result = identityRequestApi.refreshAccessToken(refreshToken)) {
            is ApiResult.Success -> ApiResult.Success(result.value.toDataModel())
            is ApiResult.GenericError -> result
            ApiResult.ApiError -> ApiResult.ApiError
            ApiResult.CredentialsLostError -> ApiResult.CredentialsLostError
            ApiResult.NoInternetConnectionError -> ApiResult.NoInternetConnectionError
        }
        if (response is ApiResult.Success) {
            val data = response.value
            // The anonymous data is cleared before the user data is saved, so a later
            // getAnonymousToken call finds nothing cached and fetches a new token.
            secureStorage.saveAuthorizationAnonymousData(null)
            secureStorage.saveAuthorizationData(data)
            // This read-back only reports a mismatch. It never throws, so the refresh still
            // returns the new data.
            checkAuthorizationDataSavedInStorageCorrectly(data)

            storeRefreshTokenInfoForDebug()

            logBackgroundOperationUseCase.logBackendResponse("refreshAccessToken", "success")
            logger.d(functionalArea = API, message = "Authorization data successfully refreshed by refresh token")
        }

        if (response is ApiResult.BaseError) {
            // For example, a 400 during the authorized-request retry emits the lost-credentials
            // event, while the same 400 from refreshAuthorization is only logged as a message.
            if (needToProcessUnrecoverableToken && response is ApiResult.GenericError && response.code == HttpCode.BAD_REQUEST) {
                logBackgroundOperationUseCase.logBackendResponse("refreshAccessToken", "error - ${response.code}")
                processUnrecoverableToken()
            } else {
                logBackgroundOperationUseCase.logBackendResponse("refreshAccessToken", "error - $response")
                exceptionLogger.logMessage("Could not refresh authorization tokens. Due to $response")
            }

            logger.e(functionalArea = API, message = "Authorization data has not been refreshed")
        }

        // A null from getOrThrow is turned into RefreshTokenMissing, so callers get either
        // non-null data or an exception.
        return response.getOrThrow(RefreshAuthorizationDataFailed) ?: run {
            logger.e(functionalArea = API, message = "Refresh token missing. Authorization data couldn't be refreshed")
            throw RefreshTokenMissing
        }
    }

    /**
     * Method verifies after refreshing and saving authorization tokens to secure storage,
     * that the save operation was successful.
     */
    private suspend fun checkAuthorizationDataSavedInStorageCorrectly(authorizationData: AuthorizationData) {
        // We are comparing the refresh token since it should be unique from backend, unlike the access token
        val refreshToken = authorizationData.refreshToken
        // A null read from storage counts as a mismatch unless the new refresh token is also null.
        val refreshTokenSavedInStorage = secureStorage.getAuthorizationData()?.refreshToken

        if (refreshToken != refreshTokenSavedInStorage) {
            exceptionLogger.sendReport(
                ErrorReport.UserAuthorizationReport(
                    title = "Saving authorization data to storage failed",
                    exception = SavingAuthorizationDataToStorageFailed
                )
            )
        } else {
            exceptionLogger.logMessage("Refreshed authorization tokens successfully")
        }
    }

    private suspend fun storeRefreshTokenInfoForDebug() {
        // Records the current time in milliseconds. The use case is resolved lazily on first use.
        setDebugRefreshTokenInfoUseCase.get().invoke(Clock.nowInMillis)
    }

    /**
     * Logs first, then emits the event through the lazily resolved repository, then sends the
     * error report.
     */
    private suspend fun processUnrecoverableToken() {
        exceptionLogger.logMessage("Emit user lost credentials event")
        userRepository.get().emitUserLostCredentialsEvent()
        exceptionLogger.sendReport(
            ErrorReport.UserAuthorizationReport(
                title = "Could not refresh token due to authorization error",
                exception = RefreshAuthorizationDataFailed
            )
        )
    }

    /**
     * Takes only the first value of the session flow, suspending until one is emitted, while the
     * caller holds the mutex.
     */
    private suspend fun hasUserValidSession(): Boolean {
        return hasUserValidSessionUseCase.get().invoke()
            .first()
            .also { hasSession -> logger.d(
                functionalArea = API, message = "User session is ${if (hasSession) "valid" else "invalid"}"
            ) }
    }

    /**
     * Copies only the access token and token type. The refresh token and user id are not passed to
     * function through this object.
     */
    private fun toAccessToken(authorizationData: AuthorizationData) = AccessToken(
        accessToken = authorizationData.accessToken,
        tokenType = authorizationData.tokenType
    )
}
