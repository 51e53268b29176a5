/*
 * Turns browser-based OpenID flows (sign-in, sign-up, sign-out, password or username change,
 * account termination and MFA setup) into suspending calls that each return one typed result. Each
 * public call takes the provider configuration from the state repository's cache, or fetches and
 * caches it. It then builds a request intent through the service repository, starts it through
 * AppAuthActivity and suspends on a conflated channel. The outcome arrives later, when one of the
 * internal parse methods is handed the returned intent and sends a success or error into that same
 * channel. Setup failures are sent into the channel by the call itself, so its receive returns at
 * once. The companion's init builds the single shared instance, disposes any earlier one, and
 * raises a state flow once the instance is ready.
 */
package app.ixsaria.appauth

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.appauth.AuthResponseError.GenericAuthError
import app.ixsaria.appauth.AuthResponseError.TokenRequestError.AccessTokenNullError
import app.ixsaria.appauth.AuthResponseError.TokenRequestError.TokenExchangeError
import app.ixsaria.appauth.EndSessionResponseError.GenericEndSessionError
import app.ixsaria.appauth.internal.AppAuthActivity
import app.ixsaria.appauth.internal.AuthServiceRepository
import app.ixsaria.appauth.internal.AuthStateRepository
import app.ixsaria.appauth.internal.MfaConfigurationService
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService

/**
 * Public API for the AppAuth module that provides authentication and authorization functionality.
 * This class serves as the main entry point for all authentication-related operations.
 */
class AppAuthApi internal constructor(
    private val context: Context,
    private val serviceRepository: AuthServiceRepository,
    private val stateRepository: AuthStateRepository,
    private val errorLogger: AuthErrorLogger,
    /**
     * User agent in form of a URL-encoded string in format as specified in AppAuthConfig.deviceInfo
     *
     * DO NOT URL-encode deviceInfo in the config. It will be encoded in init.
     */
    private val deviceInfoEncoded: String,
) {
    /**
     * Conflated channels hold at most one unreceived value, and a newer send replaces it, so send
     * never suspends. A value sent while no call is waiting stays buffered and is what the next
     * receive returns. This one carries results for authorize and createAccount and is fed by
     * parseAuthenticationResultIntent.
     */
    private val authResultChannel = Channel<AuthorizationResult>(Channel.CONFLATED)
    /**
     * Shared by endSession, changePassword, changeUsername and terminateAccount, and fed by
     * parseEndSessionResultIntent. Results carry no tag naming the call they answer, so whichever
     * of these calls is suspended receives the next value.
     */
    private val endSessionResultChannel = Channel<EndSessionResult>(Channel.CONFLATED)
    /**
     * Fed by configureMfa's own setup errors and by parseConfigureMfaResultIntent.
     */
    private val configureMfaResultChannel = Channel<ConfigureMfaResult>(Channel.CONFLATED)
    /**
     * One shared error value, sent whenever a flow comes back with no intent, or with an intent
     * that has no data.
     */
    private val userCancelledFlowError =
        GeneralError.UserCancelledFlowError("User cancelled flow")

    /**
     * Returns AuthorizationSuccess or an error type. The success case only completes after the
     * browser flow ends and parseAuthenticationResultIntent exchanges the code for tokens.
     */
    suspend fun authorize(): AuthorizationResult {
        // The first call fetches the configuration and saves it, and later calls reuse the saved
        // one without network access. If the fetch or the save throws, the call ends with
        // FetchConfigurationError.
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logAuthorizationError(throwable)
            // Sending and then receiving on the same conflated channel returns the error straight
            // away, because send does not suspend and the value is already buffered.
            authResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return authResultChannel.receive()
        }

        try {
            // ui_locales is the context's current locale as a BCP 47 tag, such as "en-US".
            // acr_values joins the user_agent key and the already encoded device info. For
            // example, deviceInfo "My Device 1.0" was encoded by init to "My+Device+1.0", giving
            // "user_agent:My+Device+1.0".
            val redirectUrlIntent = serviceRepository.getAuthorizationRedirectIntent(
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                parameters = mapOf(
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            // Launching returns before the user finishes, and the outcome is delivered later
            // through parseAuthenticationResultIntent. Any throwable here is caught by the inner
            // block, so the outer catches below only see failures from building the intent.
            try {
                AppAuthActivity.authorize(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logAuthorizationError(throwable)
                authResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logAuthorizationError(browserNotInstalledError)
            authResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logAuthorizationError(throwable)
            authResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        // Suspends until a catch above or the parse method sends a value. After a successful
        // launch, this waits for as long as no result intent is parsed, unless the calling
        // coroutine is cancelled.
        return authResultChannel.receive()
    }

    /**
     * Same sequence as authorize, but the intent comes from getEndSessionIntent with the given ID
     * token and no prompt. Results travel over the shared end-session channel, and failures are
     * logged as end-session errors.
     */
    suspend fun endSession(idToken: String): EndSessionResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return endSessionResultChannel.receive()
        }

        try {
            // Only acr_values is added here. The prompt-carrying variants below add a prompt key
            // to the same map.
            val redirectUrlIntent = serviceRepository.getEndSessionIntent(
                idToken = idToken,
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                parameters = mapOf(
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            try {
                AppAuthActivity.endSession(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logEndSessionError(throwable)
                endSessionResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logEndSessionError(browserNotInstalledError)
            endSessionResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        // Completed by parseEndSessionResultIntent, which yields EndSessionSuccess, a cancellation
        // or GenericEndSessionError.
        return endSessionResultChannel.receive()
    }

    /**
     * Builds an end-session request, not an authorization request, with prompt=password_change.
     * The result is therefore an EndSessionResult on the shared end-session channel.
     */
    suspend fun changePassword(idToken: String): EndSessionResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return endSessionResultChannel.receive()
        }

        try {
            val redirectUrlIntent = serviceRepository.getEndSessionIntent(
                idToken = idToken,
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                parameters = mapOf(
                    PROMPT to PASSWORD_CHANGE,
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            try {
                AppAuthActivity.changePassword(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logEndSessionError(throwable)
                endSessionResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logEndSessionError(browserNotInstalledError)
            endSessionResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        return endSessionResultChannel.receive()
    }

    /**
     * Identical to changePassword except that the prompt is username_change and the launch goes
     * through AppAuthActivity.changeUserName.
     */
    suspend fun changeUsername(idToken: String): EndSessionResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return endSessionResultChannel.receive()
        }

        try {
            val redirectUrlIntent = serviceRepository.getEndSessionIntent(
                idToken = idToken,
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                parameters = mapOf(
                    PROMPT to USERNAME_CHANGE,
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            try {
                AppAuthActivity.changeUserName(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logEndSessionError(throwable)
                endSessionResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logEndSessionError(browserNotInstalledError)
            endSessionResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        return endSessionResultChannel.receive()
    }

    /**
     * Unlike the other flows, this passes the locale tag as languageCode to getConfigureMfaIntent
     * and sends no acr_values or prompt. Success comes from parseConfigureMfaResultIntent as
     * ConfigureMfaSuccess.
     */
    suspend fun configureMfa(): ConfigureMfaResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logConfigureMfaError(throwable)
            configureMfaResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return configureMfaResultChannel.receive()
        }

        try {
            // Building the intent can throw ActivityNotFoundException, handled by the outer catch,
            // or any other throwable, reported as ClientConfigurationError.
            val redirectUrlIntent = serviceRepository.getConfigureMfaIntent(
                configuration = config,
                languageCode = context.getCurrentLocale().toLanguageTag(),
            )
            try {
                AppAuthActivity.configureMfa(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logConfigureMfaError(throwable)
                configureMfaResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (e: ActivityNotFoundException) {
            logConfigureMfaError(e)
            configureMfaResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = e.message
                )
            )
        } catch (throwable: Throwable) {
            logConfigureMfaError(throwable)
            configureMfaResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        return configureMfaResultChannel.receive()
    }

    /**
     * Same end-session sequence as changePassword, with prompt=terminate and the launch through
     * AppAuthActivity.terminateAccount.
     */
    suspend fun terminateAccount(idToken: String): EndSessionResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return endSessionResultChannel.receive()
        }

        try {
            val redirectUrlIntent = serviceRepository.getEndSessionIntent(
                idToken = idToken,
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                parameters = mapOf(
                    PROMPT to TERMINATE,
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            try {
                AppAuthActivity.terminateAccount(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logEndSessionError(throwable)
                endSessionResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logEndSessionError(browserNotInstalledError)
            endSessionResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        return endSessionResultChannel.receive()
    }

    /**
     * Shares the authorization channel with authorize, so its success is likewise an
     * AuthorizationSuccess produced by parseAuthenticationResultIntent after the token exchange.
     */
    suspend fun createAccount(): AuthorizationResult {
        val config = try {
            val cachedConfig = stateRepository.configuration
            cachedConfig ?: serviceRepository.fetchConfiguration().also {
                stateRepository.saveConfiguration(it)
            }
        } catch (throwable: Throwable) {
            logAuthorizationError(throwable)
            authResultChannel.send(
                GeneralError.FetchConfigurationError(
                    message = throwable.message
                )
            )
            return authResultChannel.receive()
        }

        try {
            // The prompt is set to "create" here, asking for the sign-up page. Country and language
            // come from the JVM default locale, while uiLocale comes from the context's current
            // locale, so the two can differ.
            val redirectUrlIntent = serviceRepository.getAuthorizationRedirectIntent(
                configuration = config,
                uiLocales = context.getCurrentLocale().toLanguageTag(),
                prompt = CREATE,
                parameters = mapOf(
                    CLIENT_COUNTRY to Locale.getDefault().country,
                    CLIENT_LANGUAGE to Locale.getDefault().language,
                    ACR_VALUES to "$USER_AGENT:$deviceInfoEncoded",
                )
            )
            try {
                AppAuthActivity.createAccount(
                    context = context,
                    intent = redirectUrlIntent,
                )
            } catch (throwable: Throwable) {
                // Any failure to launch the flow is reported as a missing browser
                logAuthorizationError(throwable)
                authResultChannel.send(
                    GeneralError.BrowserNotInstalledError(
                        message = throwable.message
                    )
                )
            }
        } catch (browserNotInstalledError: ActivityNotFoundException) {
            logAuthorizationError(browserNotInstalledError)
            authResultChannel.send(
                GeneralError.BrowserNotInstalledError(
                    message = browserNotInstalledError.message
                )
            )
        } catch (throwable: Throwable) {
            logAuthorizationError(throwable)
            authResultChannel.send(
                GeneralError.ClientConfigurationError(
                    message = throwable.message
                )
            )
        }

        // Completed either by a catch above or by parseAuthenticationResultIntent after the
        // sign-up page returns.
        return authResultChannel.receive()
    }

    /**
     * Each wrapper fixes the prefix of the logged message. logAuthenticationError is used only by
     * parseAuthenticationResultIntent.
     */
    private fun logAuthorizationError(throwable: Throwable) =
        logError(message = "Login authorization failed.", throwable = throwable)

    private fun logAuthenticationError(throwable: Throwable) =
        logError(message = "Authentication failed.", throwable = throwable)

    private fun logEndSessionError(throwable: Throwable) =
        logError(message = "Ending session failed.", throwable = throwable)

    private fun logConfigureMfaError(throwable: Throwable) =
        logError(message = "Failed to configure MFA.", throwable = throwable)

    /**
     * Builds "<prefix> Reason: <detail>" and falls back to the exception's simple class name when
     * its message is null. For example, a message-less IllegalStateException during sign-in logs
     * "Login authorization failed. Reason: IllegalStateException".
     */
    private fun logError(message: String, throwable: Throwable) {
        errorLogger.logMessage(
            "$message Reason: ${throwable.message ?: throwable.javaClass.simpleName}"
        )
    }

    /**
     * Delegates to the service repository. init calls this on any earlier instance before
     * replacing it.
     */
    fun dispose() = serviceRepository.dispose()

    /**
     * A null intent is treated as the user leaving the flow. Otherwise the response is parsed and
     * its code redeemed for tokens. Every branch sends exactly one value to the authorization
     * channel, which resumes the authorize or createAccount call that is waiting.
     */
    internal suspend fun parseAuthenticationResultIntent(intent: Intent?) {
        if (intent == null) {
            authResultChannel.send(userCancelledFlowError)
            return
        }

        val authResponse = try {
            serviceRepository.getAuthorizationResponse(intent)
        } catch (throwable: Throwable) {
            logAuthenticationError(throwable)
            // The cause is checked, not the thrown exception itself. Only a cause equal to the
            // library's user-cancelled constant maps to UserCancelledFlowError, and every other
            // parse failure becomes GenericAuthError.
            val errorResult =
                if ((throwable.cause) is AuthorizationException && (throwable.cause as AuthorizationException).isUserCancelledFlow()) {
                    GeneralError.UserCancelledFlowError(message = throwable.message)
                } else {
                    GenericAuthError(message = throwable.message)
                }
            authResultChannel.send(errorResult)
            return
        }

        try {
            // The code-for-token exchange runs inside this suspend call. Any throwable from it is
            // reported as TokenExchangeError.
            val token = serviceRepository.redeemCodeForTokens(authResponse)

            // A token response without an access token is not a success, and it yields
            // AccessTokenNullError. The ID token is passed through as returned.
            val tokenExchangeResult = token.accessToken?.let {
                AuthorizationSuccess(
                    accessToken = it,
                    idToken = token.idToken,
                )
            } ?: AccessTokenNullError(message = "Access token is null")

            authResultChannel.send(tokenExchangeResult)
        } catch (throwable: Throwable) {
            logAuthenticationError(throwable)
            authResultChannel.send(
                TokenExchangeError(
                    message = throwable.message
                )
            )
        }
    }

    /**
     * Both a null intent and an intent without a data URI count as cancellation. A response that
     * fails to parse becomes GenericEndSessionError.
     */
    internal suspend fun parseEndSessionResultIntent(intent: Intent?) {
        if (intent == null || intent.data == null) {
            endSessionResultChannel.send(userCancelledFlowError)
            return
        }
        val endSessionResponse = try {
            serviceRepository.getEndSessionResponse(intent)
        } catch (throwable: Throwable) {
            logEndSessionError(throwable)
            endSessionResultChannel.send(
                GenericEndSessionError(
                    message = throwable.message
                )
            )
            return
        }

        // A missing state in the response becomes an empty string, so EndSessionSuccess always
        // carries a non-null state.
        endSessionResultChannel.send(
            EndSessionSuccess(state = endSessionResponse.state.orEmpty())
        )
    }

    /**
     * The returned data is not inspected here: any intent that has a data URI counts as
     * ConfigureMfaSuccess, and nothing in this method logs.
     */
    internal suspend fun parseConfigureMfaResultIntent(intent: Intent?) {
        if (intent == null || intent.data == null) {
            configureMfaResultChannel.send(userCancelledFlowError)
        } else {
            configureMfaResultChannel.send(
                ConfigureMfaSuccess
            )
        }
    }

    /**
     * Compares against the library's predefined user-cancelled exception with ==.
     */
    private fun AuthorizationException.isUserCancelledFlow(): Boolean {
        return this == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW
    }

    companion object {
        /**
         * Assigned only by init. Reading it before init has run throws
         * UninitializedPropertyAccessException, so callers can use isInstanceInitializedFlow to
         * wait first.
         */
        lateinit var INSTANCE: AppAuthApi
            private set

        /**
         * Starts false and is set true by init. Nothing in this file sets it back to false.
         */
        private val _isInstanceInitializedFlow = MutableStateFlow(false)
        fun isInstanceInitializedFlow(): StateFlow<Boolean> =
            _isInstanceInitializedFlow.asStateFlow()

        /**
         * Always builds fresh services, a fresh state repository (so any cached configuration is
         * dropped) and a new instance. It keeps only the application context, so the instance
         * holds no reference to an activity that may be destroyed.
         */
        fun init(
            /**
             * Configuration needed for API client to initialize. DO NOT URL-encode deviceInfo. It will be encoded here.
             */
            config: AppAuthConfig,
            context: Context,
            errorLogger: AuthErrorLogger,
        ): AppAuthApi {
            // The earlier instance's service repository is disposed before being replaced, so two
            // never stay live together.
            if (this::INSTANCE.isInitialized) {
                INSTANCE.dispose()
            }

            // The application context is used both for the AppAuth services and as the context the
            // instance launches flows from.
            val applicationContext = context.applicationContext
            val authorizationService =
                AuthorizationService(applicationContext)
            val mfaConfigurationService =
                MfaConfigurationService(applicationContext)

            val serviceRepository = AuthServiceRepository(
                config = config,
                authService = authorizationService,
                mfaConfigurationService = mfaConfigurationService,
                errorLogger = errorLogger,
            )
            val stateRepository = AuthStateRepository()

            INSTANCE = AppAuthApi(
                context = applicationContext,
                serviceRepository = serviceRepository,
                stateRepository = stateRepository,
                errorLogger = errorLogger,
                deviceInfoEncoded = URLEncoder.encode(config.deviceInfo, "UTF-8")
            )

            // Set only after INSTANCE is assigned, so a collector that sees true can read
            // INSTANCE.
            _isInstanceInitializedFlow.value = true
            return INSTANCE
        }

        // Prompt parameters for the authorization and end-session requests
        const val PROMPT = "prompt"
        /**
         * Sent under the prompt key in the end-session parameters by changePassword,
         * changeUsername and terminateAccount.
         */
        const val PASSWORD_CHANGE = "password_change"
        const val USERNAME_CHANGE = "username_change"
        const val TERMINATE = "terminate"
        /**
         * Used by createAccount as the prompt value of its authorization request.
         */
        const val CREATE = "create"

        // "ACR Methods" parameters for the authorization and end-session requests
        const val ACR_VALUES = "acr_values"
        // Key for setting user agent info in the authorization request parameters
        const val USER_AGENT = "user_agent"

        /**
         * Request parameter keys added only by createAccount, taking their values from the JVM
         * default locale.
         */
        const val CLIENT_COUNTRY = "client_country"
        const val CLIENT_LANGUAGE = "client_language"
    }
}
