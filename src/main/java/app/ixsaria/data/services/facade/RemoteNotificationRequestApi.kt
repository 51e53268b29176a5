/*
 * Sends push-notification device-token registration and deregistration requests to the backend for
 * the current user. Each public method first checks the logged-in flag to choose between the
 * delegate's unauthorized and authorized request wrappers. It then builds a payload from the
 * token, its platform and the caller's rid, and calls the matching RemoteNotificationRequest
 * endpoint. Backend responses are reduced to ApiResult<Unit>: on success only the operation ID is
 * logged, and every error kind is passed back to the caller.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea.REMOTE_NOTIFICATION
import app.ixsaria.domain.models.notification.RemoteNotificationRegistrationToken
import app.ixsaria.domain.usecases.account.user.IsUserLoggedInUseCase

import com.galvemex.backend.common.Platform
import com.galvemex.backend.common.RemoteNotificationPayload
import com.galvemex.backend.common.RemoteNotificationRequest

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

/**
 * The authorizedRequest and unauthorizedRequest helpers used below come from RequestApiDelegate,
 * which is built from the same requestApi and requestHandler injected here.
 */
class RemoteNotificationRequestApi @Inject constructor(
    private val requestApi: RemoteNotificationRequest,
    private val requestHandler: RequestHandler,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val logger: AppLogger,
) : RequestApi<RemoteNotificationRequest> by RequestApiDelegate(requestApi, requestHandler) {

    /**
     * Sends a registration remote token change request to the backend.
     * @param changeRequest The registration token change request to send.
     */
    suspend fun registerToken(
        changeRequest: RemoteNotificationRegistrationToken,
        localeTag: String,
        rid: String,
    ): ApiResult<Unit> = run {
        logger.pii(
            REMOTE_NOTIFICATION,
            "Registering token ${changeRequest.token}",
            changeRequest.token,
        )

        // Only an explicit true selects the authorized path. A false value, or a flow that ends
        // without emitting (firstOrNull gives null), both lead to the unauthorized request.
        when (val response = if (isUserLoggedInUseCase().firstOrNull() != true) {
            logger.d(REMOTE_NOTIFICATION, "User is not logged in. Make unauthorized request")
            unauthorizedRequest(REGISTER_REMOTE_TOKEN) { api, accessToken ->
                api.registerRequest(
                    accessToken = accessToken,
                    languageCode = localeTag,
                    remoteNotificationPayload = changeRequest.getPayload(rid),
                )
            }
        } else {
            logger.d(REMOTE_NOTIFICATION, "User is logged in. Make authorized request")
            // The authorized lambda receives a third argument, which is ignored. Both paths send
            // the same language code and payload.
            authorizedRequest(REGISTER_REMOTE_TOKEN) { api, accessToken, _ ->
                api.registerRequest(
                    accessToken = accessToken,
                    languageCode = localeTag,
                    remoteNotificationPayload = changeRequest.getPayload(rid),
                )
            }
        }) {
            is ApiResult.Success -> {
                // run exposes the success body's operationId as a receiver so it can be logged.
                // Nothing else from the body is read.
                response.value.run {
                    logger.pii(
                        REMOTE_NOTIFICATION,
                        "Register token success. Operation ID: $operationId",
                        operationId,
                    )
                }
                // The backend body is dropped, so callers learn only that the call succeeded.
                ApiResult.Success(Unit)
            }
            is ApiResult.GenericError -> response
            // The when has no else branch, so a new ApiResult subtype stops this from compiling
            // until it is handled here. The object errors are returned as the same singletons.
            ApiResult.ApiError -> ApiResult.ApiError
            ApiResult.CredentialsLostError -> ApiResult.CredentialsLostError
            ApiResult.NoInternetConnectionError -> ApiResult.NoInternetConnectionError
        }.also { result ->
            if (result is ApiResult.BaseError) {
                // also logs only the error cases and returns the result unchanged.
                logger.e(REMOTE_NOTIFICATION, "Could not register token because $result")
            }
        }
    }

    /**
     * Sends a unregistration remote token change request to the backend.
     * @param changeRequest The registration token change request to send.
     */
    suspend fun deregisterToken(
        changeRequest: RemoteNotificationRegistrationToken,
        rid: String,
    ): ApiResult<Unit> = run {
        logger.pii(
            REMOTE_NOTIFICATION,
            "Unregistering token ${changeRequest.token}",
            changeRequest.token,
        )

        // The login check works the same way as in registerToken: a missing or false value makes
        // an unauthorized call.
        when (val response = if (isUserLoggedInUseCase().firstOrNull() != true) {
            logger.d(REMOTE_NOTIFICATION, "User is not logged in. Make unauthorized request")
            unauthorizedRequest(UNREGISTER_REMOTE_TOKEN) { api, accessToken ->
                api.unregisterRequest(
                    accessToken = accessToken,
                    remoteNotificationPayload = changeRequest.getPayload(rid),
                )
            }
        } else {
            logger.d(REMOTE_NOTIFICATION, "User is logged in. Make authorized request")
            authorizedRequest(UNREGISTER_REMOTE_TOKEN) { api, accessToken, _ ->
                api.unregisterRequest(
                    accessToken = accessToken,
                    remoteNotificationPayload = changeRequest.getPayload(rid),
                )
            }
        }) {
            is ApiResult.Success -> {
                response.value.run {
                    logger.pii(
                        REMOTE_NOTIFICATION,
                        "Unregister token success. Operation ID: $operationId",
                        operationId,
                    )
                }
                // Unlike registerToken, failures here are returned without an error log.
                ApiResult.Success(Unit)
            }
            is ApiResult.GenericError -> response
            ApiResult.ApiError -> ApiResult.ApiError
            ApiResult.CredentialsLostError -> ApiResult.CredentialsLostError
            ApiResult.NoInternetConnectionError -> ApiResult.NoInternetConnectionError
        }
    }

    /**
     * Passes the raw accessToken string from AccessToken as the bearer token. The locale tag goes
     * through as languageCode.
     */
    private fun RemoteNotificationRequest.registerRequest(
        accessToken: AccessToken,
        languageCode: String,
        remoteNotificationPayload: RemoteNotificationPayload,
    ) = register(
        bearerToken = accessToken.accessToken,
        languageCode = languageCode,
        payload = remoteNotificationPayload,
    )

    /**
     * Same mapping as registerRequest, but the unregister endpoint takes no language code.
     */
    private fun RemoteNotificationRequest.unregisterRequest(
        accessToken: AccessToken,
        remoteNotificationPayload: RemoteNotificationPayload,
    ) = unregister(
        bearerToken = accessToken.accessToken,
        payload = remoteNotificationPayload,
    )

    /**
     * The when on the token subtype is used as an expression with no else branch, so adding a new
     * token kind requires a new Platform branch here.
     */
    private fun RemoteNotificationRegistrationToken.getPayload(rid: String) =
        RemoteNotificationPayload(
            rId = rid,
            deviceToken = token,
            platform = when (this) {
                is RemoteNotificationRegistrationToken.Fcm -> {
                    Platform.fcm
                }
                is RemoteNotificationRegistrationToken.Baidu -> {
                    Platform.baidu
                }
            },
        )

    private companion object {
        // Operation labels passed to the request wrappers, one for each endpoint.
        const val REGISTER_REMOTE_TOKEN = "Register remote token"
        const val UNREGISTER_REMOTE_TOKEN = "Unregister remote token"
    }
}
