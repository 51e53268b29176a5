/*
 * Builds the single RemoteSupportRepository. It receives a factory function rather than a ready
 * RemoteSupportService, along with a request handler, preferences, the IO dispatcher and loggers.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.RemoteSupportRepository
import app.ixsaria.data.services.facade.RequestHandler
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.repositories.PreferencesRepository
import com.galvemex.mobilesdk.services.remotesupport.RemoteSupportService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Suppress("TooManyFunctions")
@Module
object RemoteSupportRepositoryModule {
    @Provides
    @Singleton
    fun provideRemoteSupportRepository(
        remoteSupportServiceFunction: @JvmSuppressWildcards (String, List<String>) -> RemoteSupportService,
        requestHandler: RequestHandler,
        ioDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger,
        preferencesRepository: PreferencesRepository,
        logger: AppLogger
    ): RemoteSupportRepository {
        return RemoteSupportRepository(
            remoteSupportServiceFunction = remoteSupportServiceFunction,
            preferencesRepository = preferencesRepository,
            requestHandler = requestHandler,
            coroutineDispatcher = ioDispatcher,
            exceptionLogger = exceptionLogger,
            log = logger
        )
    }
}
