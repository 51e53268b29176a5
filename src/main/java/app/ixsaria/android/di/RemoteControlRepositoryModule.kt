/*
 * Builds the single RemoteControlRepository from a Provider of the SDK BasicRemoteControlService,
 * a dispatcher, and exception, event and app loggers.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteControlRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.ExceptionLogger
import com.galvemex.mobilesdk.services.remotecontrol.BasicRemoteControlService
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
object RemoteControlRepositoryModule {
    /**
     * Taking a Provider lets the repository fetch the remote-control service when it uses it
     * instead of at construction. Each get() is resolved by Dagger according to that service's own
     * scope, and the arguments below are passed by name.
     */
    @Provides
    @Singleton
    fun provideRemoteControlRepository(
        basicRemoteControlServiceProvider: Provider<BasicRemoteControlService>,
        coroutineDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        eventLogger: EventLogger,
        appLogger: AppLogger
    ): RemoteControlRepository {
        return RemoteControlRepository(
            basicRemoteControlServiceProvider = basicRemoteControlServiceProvider,
            coroutineDispatcher = coroutineDispatcher,
            eventLogger = eventLogger,
            appLogger = appLogger,
            exceptionLogger = exceptionLogger
        )
    }
}
