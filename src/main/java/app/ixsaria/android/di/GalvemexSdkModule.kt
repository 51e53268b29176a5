/*
 * Builds the single app-wide GalvemexMobile instance that Hilt hands out. One provider method
 * gathers the backend settings, loggers, consent and app-state providers into a RequiredInterface,
 * configures the SDK with it and returns the shared instance. A dedicated background thread's
 * handler is given both to the token fetcher and to the SDK. The same client-credentials token
 * configuration is used by the network config, through DefaultAuthToken, and by the fitting-state
 * client, so both authenticate with the same credentials.
 */
package app.ixsaria.android.di

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.ixsaria.data.logger.SdkLogger
import app.ixsaria.data.models.BackendConfig
import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.repositories.UserAgentRepository
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.requiredinterface.AuthToken
import com.galvemex.mobilesdk.requiredinterface.ConsentProvider
import com.galvemex.mobilesdk.requiredinterface.DefaultAuthToken
import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.NetworkConfig
import com.galvemex.mobilesdk.requiredinterface.OAuth2ClientCredentialsTokenConfiguration
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.requiredinterface.UserAgent
import com.galvemex.mobilesdk.services.factories.MobileCoreVariant
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GalvemexSdkModule {

    /**
     * Singleton scope limits this body, including the thread start and the configure call, to one
     * run per application component.
     */
    @Provides
    @Singleton
    fun providesGalvemexSdk(
        @ApplicationContext context: Context,
        backendConfig: BackendConfig,
        eventLogger: EventLogger,
        consentProvider: ConsentProvider,
        datalakeLogHandler: DatalakeLogHandler,
        userAgentRepository: UserAgentRepository,
        sdkLogger: SdkLogger,
        appStateProvider: AppStateProvider,
    ): GalvemexMobile {
        // Provide a handler
        val galvemexMobileInternalBackgroundThread =
            HandlerThread("GalvemexMobileSDK").also { it.start() }
        // The thread is started on the line above because a HandlerThread has a looper only after
        // start. This handler goes to both DefaultAuthToken and RequiredInterface, so work posted
        // by either runs on this one thread.
        val galvemexMobileInternalBackgroundHandler = Handler(galvemexMobileInternalBackgroundThread.looper)

        // User agent for Galvemex's remote services
        val uiTestPhoneUserAgent = UserAgent(
            productName = userAgentRepository.productName,
            productVersion = userAgentRepository.productVersion,
            buildNumber = userAgentRepository.buildNumber,
            comment = userAgentRepository.runtimeDetails
        )

        // to acquire an authentication token
        val tokenConfig =
            object : OAuth2ClientCredentialsTokenConfiguration {
                // The token request timeout equals singleTimeout in the fitting-state
                // configuration below.
                override val timeout: Double = 30.0
                // The URL, client ID and client secret are copied from BackendConfig when this
                // object is built, using its M2M client credentials.
                override val tokenServerUrl: String = backendConfig.tokenServerUrl
                override val clientID: String = backendConfig.clientIdM2M
                override val clientSecret: String = backendConfig.clientSecretM2M
                override val grantType: String = "client_credentials"
                override val scopes: String = ""
            }
        // Built once and shared through cloudNetworkConfig, so every request made with that config
        // uses this one token source.
        val authToken =
            DefaultAuthToken(
                handler = galvemexMobileInternalBackgroundHandler,
                userAgent = uiTestPhoneUserAgent,
                tokenConfiguration = tokenConfig
            )

        // Galvemex's remote services
        val cloudNetworkConfig =
            object : NetworkConfig {
                // Base URL, API key, token and user agent together form the connection settings
                // the SDK uses for remote calls.
                override val apiBaseUrl: String = backendConfig.baseUrl
                override val apiKey: String = backendConfig.apiKey
                override val authToken: AuthToken = authToken
                override val userAgent: UserAgent = uiTestPhoneUserAgent
            }

        val fittingStateClientConfiguration =
            object : FittingStateClientConfiguration {
                // This is the same tokenConfig instance passed to DefaultAuthToken, so this client
                // requests tokens with identical credentials.
                override val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration = tokenConfig
                // The total budget of 60.0 is twice the 30.0 single limit.
                override val totalTimeout: Double = 60.0
                override val singleTimeout: Double = 30.0
                // Declared var, unlike the other settings, so whoever holds this configuration can
                // change it after construction.
                override var pollingInterval: Double = 1.0
                private val fittingStateUrl: String = backendConfig.fittingStateUrl
                // Returns the URL read from backendConfig once, when the object was built.
                override fun getFittingStateUrl(): String {
                    return fittingStateUrl
                }
            }

        // Bridges the SDK's analytics to the app's loggers. Named events and their parameters go
        // to EventLogger unchanged, and raw payload strings go to DatalakeLogHandler.
        val analyticsLogger = object : AnalyticsLogger {
            override fun logEvent(event: String, params: Map<String, String>) {
                eventLogger.logEvent(event, params)
            }

            override fun logPayload(payload: String) {
                datalakeLogHandler.savePayload(payload)
            }
        }

        // The NATIVE core variant is fixed here, and all the collaborators built above are passed
        // in together.
        val requiredInterface = RequiredInterface(
            context = context,
            handler = galvemexMobileInternalBackgroundHandler,
            networkConfig = cloudNetworkConfig,
            logger = sdkLogger,
            analyticsLogger = analyticsLogger,
            fittingStateClientConfiguration = fittingStateClientConfiguration,
            consentProvider = consentProvider,
            mobileCoreVariant = MobileCoreVariant.NATIVE,
            appStateProvider = appStateProvider
        )
        // configure must run before shared is read, because shared is the value returned for
        // injection.
        GalvemexMobile.configure(requiredInterface)
        return GalvemexMobile.shared
    }
}
