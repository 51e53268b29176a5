/*
 * Supplies OAuth2 client-credentials access tokens through a callback, caching the last token
 * response together with the time it was fetched. getAccessToken answers in one of three ways: it
 * rejects the call while an earlier fetch job is still running, returns the cached token while the
 * expiration validator accepts it, or launches a coroutine that asks the repository for a new
 * token. fetchAndUpdateAccessToken fills the cache on success and clears it on a repository
 * failure, so the cached response and fetch date always change together.
 */
package com.galvemex.mobilesdk.requiredinterface

import android.os.Handler
import androidx.annotation.VisibleForTesting
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.network.RetrofitManager
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRepository
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRepositoryImpl
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenResponse
import com.galvemex.mobilesdk.common.internal.network.accesstoken.AccessTokenRetrofitApiService
import com.galvemex.mobilesdk.requiredinterface.internal.AccessTokenExpirationValidator
import com.galvemex.mobilesdk.requiredinterface.internal.DefaultLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

/**
 * A [AuthToken] implementation to support an oauth2 access token that has to be fetched over the network from a particular token server using client credentials and request a token, a simple [String] with an expiry date (Epoch milliseconds).
 *
 * Example token server response:
 * ```
 * {
 *    "access_token": "<access-token>",
 *    "expires_in": 900, // expiry of token in seconds
 *    "token_type": "Bearer"
 * }
 * ```
 *
 * @param dispatcher Dispatcher used for [AuthToken] callbacks
 * @param userAgent User agent used for access token fetchi requests
 * @property logger A [Logger] to log the requests/flows
 * @property tokenConfiguration Configuration for the oauth2 access token request
 * @property accessTokenExpirationValidator Instance of [AccessTokenExpirationValidator]
 * @property accessTokenRepository Instance of [AccessTokenRepositoryImpl]
 */
class DefaultAuthToken @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED) constructor(
    dispatcher: CoroutineDispatcher,
    private val userAgent: UserAgent,
    private val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    private val logger: Logger = DefaultLogger(),
    private val accessTokenExpirationValidator: AccessTokenExpirationValidator,
    private val accessTokenRepository: AccessTokenRepository
) : AuthToken, CoroutineScope {
    /**
     * Name given to the Handler-backed dispatcher built by the public constructor.
     */
    companion object {
        private const val AUTH_TOKEN_DISPATCHER_NAME = "AuthToken_dispatcher"
    }

    /**
     * Public constructor
     *
     * @param handler Handler used for [AuthToken] callbacks
     * @param tokenConfiguration Configuration for the oauth2 access token request
     */
    constructor(
        handler: Handler,
        userAgent: UserAgent,
        tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration
    ) : this(
        handler.asCoroutineDispatcher(AUTH_TOKEN_DISPATCHER_NAME),
        userAgent,
        tokenConfiguration,
        DefaultLogger(),
        AccessTokenExpirationValidator,
        AccessTokenRepositoryImpl(
            RetrofitManager("https://www.service.example/")
                .retrofit
                .create(AccessTokenRetrofitApiService::class.java)
        )
    )

    /**
     * Last successful token response; null before the first fetch and after a repository failure.
     */
    private var accessTokenResponse: AccessTokenResponse? = null
    /**
     * Local time the cached response arrived, passed to the validator as the start of the expiry
     * window.
     */
    private var accessTokenFetchDate: LocalDateTime? = null

    /**
     * Kept after it finishes so getAccessToken can tell a running fetch from a finished one; a
     * cancelled job also counts as completed.
     */
    @VisibleForTesting
    var getAccessTokenJob: Job? = null

    /**
     * SupervisorJob keeps one failed fetch coroutine from cancelling the scope, so later launches
     * still run on the given dispatcher.
     */
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    override fun getAccessToken(result: (result: AsyncResult<AccessToken, SMError>) -> Unit) {
        // One fetch at a time: a call made while the job is still active fails at once with
        // InvalidState instead of starting another request, and this callback runs on the caller's
        // thread, not on the dispatcher.
        if (getAccessTokenJob != null && getAccessTokenJob?.isCompleted == false) {
            logger.debug(
                this.TAG,
                "An existing getAccessToken request is in progress, please try again later"
            )

            result(
                AsyncResult.Failure(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            "An existing getAccessToken request is in progress, please try again later"
                        )
                    )
                )
            )

            return
        }

        // Cache path: a token the validator does not report as expired is returned synchronously
        // with no network call; an expired one falls through to a new fetch. Example: a response
        // with expiresIn 900 is reused until the validator reports it expired, then the next call
        // fetches again.
        accessTokenResponse?.also {
            if (accessTokenExpirationValidator.hasAccessTokenExpired(
                    expiresIn = it.expiresIn,
                    from = accessTokenFetchDate
                )
            ) {
                return@also
            }

            logger.debug(this.TAG, "getAccessToken success. Returning an existing token")

            result(AsyncResult.Success(it.toAccessToken()))

            return
        }

        // The callback runs from the coroutine on the dispatcher once the fetch settles, so the
        // cache is already updated when it is called.
        getAccessTokenJob = launch { result(fetchAndUpdateAccessToken()) }
    }

    /**
     * Turns the repository's result into an AccessToken and keeps the cache in step with it; a
     * thrown exception becomes an InternalError carrying the exception text and leaves the cached
     * values as they were.
     */
    internal suspend fun fetchAndUpdateAccessToken(): AsyncResult<AccessToken, SMError> {
        return try {
            when (val result = accessTokenRepository.getAccessToken(
                authUrl = tokenConfiguration.tokenServerUrl,
                userAgent = userAgent,
                clientID = tokenConfiguration.clientID,
                clientSecret = tokenConfiguration.clientSecret,
                grantType = tokenConfiguration.grantType,
                scopes = tokenConfiguration.scopes
            )) {
                is AsyncResult.Success -> {
                    val tokenReponse = result.result

                    logger.debug(this.TAG, "fetchAndUpdateAccessToken result: Success")

                    // Records the response with the current time so later calls can reuse it until
                    // the validator reports expiry.
                    updateAccessTokenResponseAndFetchDate(
                        response = tokenReponse,
                        fetchDate = LocalDateTime.now()
                    )

                    AsyncResult.Success(
                        result = tokenReponse.toAccessToken()
                    )
                }
                is AsyncResult.Failure -> {
                    logger.debug(this.TAG, "fetchAndUpdateAccessToken result: Failure")

                    // A failed fetch drops any older token, so the next call goes to the network
                    // again instead of reusing it.
                    updateAccessTokenResponseAndFetchDate(response = null, fetchDate = null)

                    AsyncResult.Failure(
                        error = result.error
                    )
                }
            }
        } catch (e: Exception) {
            "fetchAndUpdateAccessToken exception $e".also {
                logger.debug(this.TAG, it)
            }.let {
                AsyncResult.Failure(
                    error = SMError.InternalError(
                        reason = it
                    )
                )
            }
        }
    }

    private fun updateAccessTokenResponseAndFetchDate(
        response: AccessTokenResponse?,
        fetchDate: LocalDateTime?
    ) {
        accessTokenResponse = response
        accessTokenFetchDate = fetchDate
    }

    /**
     * Only the token string is carried into AccessToken; expiresIn stays in the cached response.
     */
    private fun AccessTokenResponse.toAccessToken(): AccessToken {
        return AccessToken(
            token = accessToken
        )
    }
}
