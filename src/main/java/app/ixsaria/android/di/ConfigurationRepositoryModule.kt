/*
 * Builds the one ConfigurationRepository per singleton component from the pairing service, the IO
 * dispatcher, both loggers and a provider of the nullable configuration service, so every consumer
 * shares the same repository and its state.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.pairing.PairingService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object ConfigurationRepositoryModule {

    /**
     * The service arrives as a Provider rather than an instance, so the repository resolves it on
     * each get() call instead of once at construction, and any of those calls may return null.
     */
    @Provides
    @Singleton
    fun provideConfigurationRepository(
        configurationServiceProvider: Provider<ConfigurationService?>,
        pairingService: PairingService,
        @IoDispatcher coroutineDispatcher: CoroutineDispatcher,
        appLogger: AppLogger,
        exceptionLogger: ExceptionLogger
    ): ConfigurationRepository {
        return ConfigurationRepository(
            configurationServiceProvider = configurationServiceProvider,
            pairingService = pairingService,
            coroutineDispatcher = coroutineDispatcher,
            appLogger = appLogger,
            exceptionLogger = exceptionLogger,
        )
    }
}
