/*
 * Builds one AppAuthApi for the component: OAuth settings are copied from BackendConfig into an
 * AppAuthConfig, device info is added from UserAgentRepository, and the application context and
 * AuthErrorLogger are passed to AppAuthApi.init. The Singleton scope means init runs once per
 * component.
 */
package app.ixsaria.data.di

import android.content.Context

import app.ixsaria.appauth.AppAuthApi
import app.ixsaria.appauth.AppAuthConfig
import app.ixsaria.appauth.AuthErrorLogger
import app.ixsaria.data.models.BackendConfig
import app.ixsaria.domain.repositories.UserAgentRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
object AppAuthApiModule {

    @Provides
    @Singleton
    fun provideAppAuthApi(
        @ApplicationContext context: Context,
        backendConfig: BackendConfig,
        errorLogger: AuthErrorLogger,
        userAgentRepository: UserAgentRepository,
    ): AppAuthApi {
        // Every OAuth field maps one to one from BackendConfig and only deviceInfo comes from
        // elsewhere, so issuer, client or redirect changes belong in BackendConfig.
        return AppAuthApi.init(
            AppAuthConfig(
                issuerUrl = backendConfig.oauthIssuerUrl,
                clientId = backendConfig.oauthClientId,
                clientSecret = backendConfig.oauthClientSecret,
                redirectUri = backendConfig.oauthRedirectUri,
                postLogoutRedirectUri = backendConfig.oauthPostLogoutRedirectUri,
                configureMfaUrlSuffix = backendConfig.configureMfaUrlSuffix,
                scope = backendConfig.oauthScope,
                deviceInfo = userAgentRepository.deviceInfo
            ),
            context,
            errorLogger
        )
    }
}
