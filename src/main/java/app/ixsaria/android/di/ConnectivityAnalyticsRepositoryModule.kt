/*
 * Binds ConnectivityAnalyticsRepository to the SDK-backed implementation, with one shared instance
 * per singleton component.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.SdkConnectivityAnalyticsRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.ConnectivityAnalyticsRepository
import com.galvemex.mobilesdk.services.connection.ConnectionService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ConnectivityAnalyticsRepositoryModule {

    /**
     * The repository holds a Provider of the nullable connection service, not the service itself.
     * That binding is unscoped and catches SDK failures, so each get() may return a new instance
     * or null, and the repository can be built even before the SDK can supply the service.
     */
    @Provides
    @Singleton
    fun provideConnectivityAnalyticsRepository(
        serviceProvider: Provider<ConnectionService?>,
        appLogger: AppLogger,
        exceptionLogger: ExceptionLogger
    ): ConnectivityAnalyticsRepository {
        return SdkConnectivityAnalyticsRepository(
            connectionServiceProvider = serviceProvider,
            logger = appLogger,
            exceptionLogger = exceptionLogger
        )
    }
}
