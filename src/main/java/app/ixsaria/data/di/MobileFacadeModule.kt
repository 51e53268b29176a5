package app.ixsaria.data.di

import app.ixsaria.data.logger.SdkLogger
import app.ixsaria.data.models.BackendConfig
import app.ixsaria.data.utils.withTrailingSlash
import app.ixsaria.domain.repositories.UserAgentRepository

import com.galvemex.backend.common.FacadeFactory

import dagger.Module
import dagger.Provides

@Module
object MobileFacadeModule {

    /**
     * Unscoped, so each consumer builds a new FacadeFactory from the current BackendConfig and
     * user agent.
     */
    @Provides
    fun provideFacadeFactory(
        backendConfig: BackendConfig,
        userAgentRepository: UserAgentRepository,
        sdkLogger: SdkLogger,
    ): FacadeFactory {
        // Only the authentication URL is forced to end in "/". The other URLs are passed exactly
        // as configured.
        val authenticationUrl = backendConfig.authenticationUrl.withTrailingSlash()
        return com.galvemex.backend.manager.FacadeFactory(
            authenticationUrl = authenticationUrl,
            backendUrl = backendConfig.backendFacadeUrl,
            rendezvousValidationUrl = backendConfig.rendezvousValidationUrl,
            healthFacade = backendConfig.healthUrl,
            dispatcherFacade = backendConfig.dispatcherUrl,
            identityFacade = "https://api-invalid.backend.example",
            accountFacade = "https://api-invalid.backend.example",
            descriptionFacade = backendConfig.assetsUrl,
            oauthClientId = backendConfig.clientId,
            oauthClientSecret = backendConfig.clientSecret,
            appClientId = backendConfig.clientIdM2M,
            appClientSecret = backendConfig.clientSecretM2M,
            backendKey = backendConfig.apiKey,
            userAgent = userAgentRepository.getUserAgent(),
            logger = sdkLogger,
        )
    }
}
