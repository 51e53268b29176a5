/*
 * Builds the backend connection settings from string resources. In a test environment, when a
 * debug setting says the latest worker is in use, it swaps in a fixed set of four client
 * credentials. The provider is unscoped, so each injection builds a new BackendConfig. The swap is
 * decided from one synchronous read of a flow, so each config reflects the setting only as it
 * stood when it was built.
 */
package app.ixsaria.android.di

import android.content.Context
import app.ixsaria.android.R
import app.ixsaria.data.models.BackendConfig
import app.ixsaria.data.utils.isTestEnvironment
import app.ixsaria.domain.usecases.support.debugmenu.IsLatestChinookWorkerUsedUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
object BackendModule {
    @Provides
    fun provideBackendConfig(
        isLatestChinookWorkerUsedUseCase: IsLatestChinookWorkerUsedUseCase,
        @ApplicationContext context: Context
    ): BackendConfig {
        // The four credentials are vars because the test branch below may overwrite them; every
        // other field is read straight from resources when the config is created.
        var clientId = context.getString(R.string.client_id)
        var clientSecret = context.getString(R.string.client_secret)
        var clientIdM2M = context.getString(R.string.client_id_m2m)
        var clientSecretM2M = context.getString(R.string.client_secret_m2m)

        // In test environments the credentials of the latest worker replace the configured ones when it is in use.
        if (isTestEnvironment()) {
            // The calling thread blocks here until the flow yields, because a Dagger provider must
            // return its value synchronously.
            runBlocking {
                // first() takes only the current value and stops collecting, so toggling the
                // setting later does not change a config that was already built.
                if (isLatestChinookWorkerUsedUseCase().first()) {
                    clientId = CLIENT_ID_LATEST
                    clientSecret = CLIENT_SECRET_LATEST
                    clientIdM2M = CLIENT_ID_M2M_LATEST
                    clientSecretM2M = CLIENT_SECRET_M2M_LATEST
                }
            }
        }

        return BackendConfig(
            baseUrl = context.getString(R.string.base_url),
            authenticationUrl = context.getString(R.string.identity_endpoint_url),
            clientId = clientId,
            clientSecret = clientSecret,
            clientIdM2M = clientIdM2M,
            clientSecretM2M = clientSecretM2M,
            apiKey = context.getString(R.string.api_key),
            oauthIssuerUrl = context.getString(R.string.oauth_issuer_url),
            oauthClientId = context.getString(R.string.oauth_client_id),
            oauthClientSecret = context.getString(R.string.oauth_client_secret),
            oauthRedirectUriPrefix = context.getString(R.string.oauth_redirect_uri),
            dispatcherUrl = context.getString(R.string.dispatcher_endpoint_url),
            configureMfaUrlSuffix = context.getString(R.string.configure_mfa_url_suffix),
            signalingUrl = context.getString(R.string.signaling_url)
        )
    }

    /**
     * Replacement credentials for the test branch; all four are assigned together, never a subset.
     */
    const val CLIENT_ID_LATEST = "YOUR_CLIENT_ID_LATEST"
    const val CLIENT_SECRET_LATEST = "YOUR_CLIENT_SECRET_LATEST"
    const val CLIENT_ID_M2M_LATEST = "YOUR_CLIENT_ID_M2M_LATEST"
    const val CLIENT_SECRET_M2M_LATEST = "YOUR_CLIENT_SECRET_M2M_LATEST"
}
