/*
 * Builds the backend FacadeFactory that the request modules here depend on, filling the manager
 * implementation with service URLs, two sets of client credentials, the API key, the user agent
 * and the SDK logger. The provider is unscoped, so each request provider that needs a
 * FacadeFactory gets a newly built one.
 */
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

    @Provides
    fun provideFacadeFactory(
        backendConfig: BackendConfig,
        userAgentRepository: UserAgentRepository,
        sdkLogger: SdkLogger,
    ): FacadeFactory {
        // Only the authentication URL goes through withTrailingSlash; every other URL is passed
        // exactly as BackendConfig holds it.
        val authenticationUrl = backendConfig.authenticationUrl.withTrailingSlash()
        // The fully qualified name selects the manager implementation, while the imported
        // FacadeFactory names the common type this method returns.
        return com.galvemex.backend.manager.FacadeFactory(
            authenticationUrl = authenticationUrl,
            backendFacadeUrl = backendConfig.backendFacadeUrl,
            rendezvousUrl = backendConfig.rendezvousValidationUrl,
            healthUrl = backendConfig.healthUrl,
            dispatcherUrl = backendConfig.dispatcherUrl,
            registerUrl = "https://api-invalid.backend.example",
            fittingSessionReportingUrl = "https://api-invalid.backend.example",
            assetUrl = backendConfig.assetsUrl,
            clientId = backendConfig.clientId,
            clientSecret = backendConfig.clientSecret,
            clientIdM2M = backendConfig.clientIdM2M,
            clientSecretM2M = backendConfig.clientSecretM2M,
            apiKey = backendConfig.apiKey,
            userAgent = userAgentRepository.userAgent,
            loggingFacility = sdkLogger,
        )
    }
}
