/*
 * Wraps AppAuth's callback-based OpenID calls. Suspend functions turn the discovery and
 * token-exchange callbacks into either a result or a thrown AppAuthException. Builder methods
 * create the authorization, end-session and MFA-configuration browser intents. A caller first
 * fetches the AuthorizationServiceConfiguration and passes it to those builders, then decodes the
 * returned activity intent with getAuthorizationResponse or getEndSessionResponse and redeems an
 * authorization response for tokens. Every failure goes through appAuthException, which both logs
 * and builds the error, and dispose releases the AuthorizationService, so no intent or token call
 * on it should follow.
 */
package app.ixsaria.appauth.internal

import android.content.Intent
import android.net.Uri
import app.ixsaria.appauth.AppAuthConfig
import app.ixsaria.appauth.AuthErrorLogger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.EndSessionResponse
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse

internal class AuthServiceRepository constructor(
    private val config: AppAuthConfig,
    private val authService: AuthorizationService,
    private val mfaConfigurationService: MfaConfigurationService,
    private val errorLogger: AuthErrorLogger
) {

    /**
     * Fetches the issuer's discovery document and suspends until the callback fires.
     * suspendCoroutine allows a single resume, and each callback branch resumes exactly once: with
     * an exception carrying the callback's error when the configuration is null, otherwise with
     * the configuration.
     */
    suspend fun fetchConfiguration(): AuthorizationServiceConfiguration {
        return suspendCoroutine { continuation ->
            AuthorizationServiceConfiguration.fetchFromIssuer(
                Uri.parse(config.issuerUrl),
                object : AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
                    override fun onFetchConfigurationCompleted(
                            serviceConfiguration: AuthorizationServiceConfiguration?,
                            ex: AuthorizationException?
                    ) {
                        if (serviceConfiguration == null) {
                            continuation.resumeWithException(
                                appAuthException(
                                    title = "Configuration Download Error",
                                    cause = ex
                                )
                            )
                        } else {
                            continuation.resume(serviceConfiguration)
                        }
                    }
                })
        }
    }

    /**
     * Builds a code-flow authorization request with the client id, redirect URI and scopes taken
     * from config. prompt and extra parameters are set only when non-null, so with the defaults
     * the request carries neither. The returned intent is meant to be launched for a result that
     * getAuthorizationResponse then reads.
     */
    fun getAuthorizationRedirectIntent(
        configuration: AuthorizationServiceConfiguration,
        uiLocales: String,
        prompt: String? = null,
        parameters: Map<String, String>? = null
    ): Intent {
        val builder = AuthorizationRequest.Builder(
            configuration,
            config.clientId,
            ResponseTypeValues.CODE,
            Uri.parse(config.redirectUri)
        ).setScopes(config.scope).setUiLocales(uiLocales)
        prompt?.let { builder.setPrompt(it) }
        parameters?.let { builder.setAdditionalParameters(parameters) }

        return authService.getAuthorizationRequestIntent(builder.build())
    }

    /**
     * Decodes the redirect result. If it holds no authorization response, the exception encoded in
     * the same intent becomes the cause. When that is also absent, the message still ends in
     * "Unknown error".
     */
    fun getAuthorizationResponse(data: Intent): AuthorizationResponse {
        return AuthorizationResponse.fromIntent(data)
                ?: throw appAuthException(
                        title = "Authorization Request Error",
                        cause = AuthorizationException.fromIntent(data)
                )
    }

    /**
     * Exchanges the authorization code for tokens, passing config.clientSecret under the
     * client_secret key as an additional token-request parameter. A null token response becomes an
     * exception whose cause is the callback's error.
     */
    suspend fun redeemCodeForTokens(authResponse: AuthorizationResponse): TokenResponse =
            suspendCoroutine { continuation ->
                val tokenRequest = authResponse.createTokenExchangeRequest(
                        mapOf(HEADER_CLIENT_SECRET to config.clientSecret)
                )
                authService.performTokenRequest(tokenRequest,
                        object : AuthorizationService.TokenResponseCallback {
                            override fun onTokenRequestCompleted(
                                    tokenResponse: TokenResponse?,
                                    exception: AuthorizationException?
                            ) {
                                when {
                                    tokenResponse == null -> {
                                        continuation.resumeWithException(
                                                appAuthException(
                                                        title = "Authorization Response Error",
                                                        cause = exception
                                                )
                                        )
                                    }

                                    else -> {
                                        continuation.resume(tokenResponse)
                                    }
                                }
                            }
                        }
                )
            }

    /**
     * Builds an end-session request with the ID token as hint and the post-logout redirect URI
     * from config. As with the authorization intent, extra parameters are added only when given.
     */
    fun getEndSessionIntent(
        idToken: String,
        configuration: AuthorizationServiceConfiguration,
        uiLocales: String,
        parameters: Map<String, String>? = null,
    ): Intent {
        val builder = EndSessionRequest.Builder(
                configuration
        ).setIdTokenHint(idToken).setPostLogoutRedirectUri(Uri.parse(config.postLogoutRedirectUri))
                .setUiLocales(uiLocales)
        parameters?.let { builder.setAdditionalParameters(parameters) }

        return authService.getEndSessionRequestIntent(builder.build())
    }

    /**
     * Decodes the logout result the same way as getAuthorizationResponse, throwing with the
     * intent's encoded error when no end-session response is present.
     */
    fun getEndSessionResponse(data: Intent): EndSessionResponse {
        return EndSessionResponse.fromIntent(data)
                ?: throw appAuthException(
                        title = "End Session Error",
                        cause = AuthorizationException.fromIntent(data)
                )
    }

    /**
     * Builds the MFA URL by plain concatenation: issuer X, language de and suffix /mfa give
     * X/de/mfa, so the suffix must carry its own leading slash if one is needed. The intent comes
     * from mfaConfigurationService, not from authService.
     */
    fun getConfigureMfaIntent(
        configuration: AuthorizationServiceConfiguration,
        languageCode: String
    ): Intent {
        val builder =
            ConfigureMfaRequest.Builder(configuration)
                .setEndpointUri(Uri.parse(config.issuerUrl + "/" + languageCode + config.configureMfaUrlSuffix))

        return mfaConfigurationService.getConfigureMfaRequestIntent(builder.build())
    }

    fun dispose() {
        authService.dispose()
    }

    /**
     * The message is the title and ": ", followed by the non-null parts joined with ":". For
     * example, a cause with type 1, code 3, error invalid_grant and no description gives "Title:
     * (1/3):invalid_grant:Unknown error", and a null cause gives "Title: Unknown error". The
     * message is logged here, before the exception is returned.
     */
    internal fun appAuthException(
            title: String,
            cause: AuthorizationException?
    ): AppAuthException {
        val message =
                title + ": " + listOfNotNull(
                        cause?.let { "(${it.type}/${it.code})" },
                        cause?.error,
                        cause?.errorDescription ?: "Unknown error"
                ).joinToString(":")

        errorLogger.logMessage(message)

        return AppAuthException(message, cause)
    }

    companion object {
        private const val HEADER_CLIENT_SECRET = "client_secret"
    }
}
