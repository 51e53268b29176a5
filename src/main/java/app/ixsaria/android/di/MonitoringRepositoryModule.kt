/*
 * Provides the singleton MonitoringRepository from the SDK's monitoring and pairing services, a
 * coroutine dispatcher and both loggers.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger

import com.galvemex.mobilesdk.services.monitoring.MonitoringService
import com.galvemex.mobilesdk.services.pairing.PairingService

import dagger.Module
import dagger.Provides

import javax.inject.Provider
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Module
object MonitoringRepositoryModule {
    /**
     * The monitoring service arrives as a Provider, so the repository can obtain one after this
     * singleton is built. The loggers are passed appLogger first, the reverse of the parameter
     * order here.
     */
    @Provides
    @Singleton
    fun provideMonitoringRepository(
        monitoringServiceProvider: Provider<MonitoringService>,
        pairingService: PairingService,
        coroutineDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        appLogger: AppLogger
    ): MonitoringRepository =
        MonitoringRepository(
            monitoringServiceProvider,
            pairingService,
            coroutineDispatcher,
            appLogger,
            exceptionLogger
        )
}
