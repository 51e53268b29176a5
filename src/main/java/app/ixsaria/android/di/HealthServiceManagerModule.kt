/*
 * Builds the single HealthRepository that HealthServiceManagerHandlerModule,
 * HiHealthMetricsRepositoryModule and HiHealthSyncRepositoryModule bind to their interfaces, so
 * they all share one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.HealthRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import com.galvemex.mobilesdk.services.health.HealthService
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the [HealthRepository], which obtains the [HealthService] through the given provider.
 *
 * @see HealthRepository
 */
@Module
internal object HealthServiceManagerModule {
    /**
     * A Provider is passed instead of a HealthService so the repository can fetch the service
     * later; HealthServiceModule's binding is unscoped, so each get() reruns it against the
     * current paired devices.
     */
    @Provides
    @Singleton
    fun provideHealthServiceManager(
        serviceProvider: Provider<HealthService>,
        ioDispatcher: CoroutineDispatcher,
        appLogger: AppLogger,
        exceptionLogger: ExceptionLogger,
    ): HealthRepository =
        HealthRepository(
            healthServiceProvider = serviceProvider,
            coroutineDispatcher = ioDispatcher,
            logger = appLogger,
            exceptionLogger = exceptionLogger,
        )
}
