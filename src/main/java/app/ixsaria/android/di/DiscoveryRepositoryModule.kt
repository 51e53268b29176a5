/*
 * Provides the app-wide DiscoveryRepository, built from the SDK discovery service, a coroutine
 * dispatcher and the two loggers.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object DiscoveryRepositoryModule {

    @Singleton
    @Provides
    fun provideDiscoveryRepository(discoveryService: Provider<DiscoveryService>,
                                    coroutineDispatcher: CoroutineDispatcher,
                                    appLogger: AppLogger,
                                    exceptionLogger: ExceptionLogger): DiscoveryRepository {
        return DiscoveryRepository(discoveryService, coroutineDispatcher, appLogger, exceptionLogger)
    }
}
