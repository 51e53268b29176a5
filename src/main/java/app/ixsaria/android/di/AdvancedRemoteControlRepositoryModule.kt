package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.AdvancedRemoteControlRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hilt Dependency Injection module for providing Advanced Remote Control-related dependencies.
 *
 * This module provides the implementations of repositories responsible for managing
 * Advanced remote control functionality. It uses the Singleton pattern to ensure that only
 * one instance of the repository exists throughout the app's lifecycle.
 */
@Module
object AdvancedRemoteControlRepositoryModule {
    /**
     * Provides a singleton instance of [AdvancedRemoteControlRepository].
     *
     * This method manually assembles the repository, explicitly passing in the required
     * AdvancedRemoteControlHelper (the SDK interface) and dependencies like AppLogger.
     *
     * @param advancedRemoteControlHelper The SDK interface for remote control operations.
     * @param appLogger The application's logging implementation.
     * @param coroutineDispatcher Dispatcher for coroutines.
     * @param exceptionLogger The application's exception logging implementation.
     * @return A singleton instance of [AdvancedRemoteControlRepository].
     */
    @Provides
    @Singleton
    fun provideAdvancedRemoteControlRepository(
        advancedRemoteControlHelper: app.ixsaria.data.repositories.sdkbasedrepositories.interfaces.AdvancedRemoteControlHelper,
        appLogger: AppLogger,
        coroutineDispatcher: CoroutineDispatcher,
        exceptionLogger: ExceptionLogger
    ): AdvancedRemoteControlRepository {
        // The constructor takes the dispatcher before the logger, unlike this method's parameter
        // list, so keep this order when editing. Because of @Singleton, the ServiceStateHandler
        // binding for AdvancedRemoteControlRepository receives this same instance rather than a
        // second copy.
        return AdvancedRemoteControlRepository(
            advancedRemoteControlHelper,
            coroutineDispatcher,
            appLogger,
            exceptionLogger
        )
    }
}
