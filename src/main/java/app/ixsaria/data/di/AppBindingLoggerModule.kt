/*
 * Binds concrete logging classes to the types the rest of the graph asks for: AppLogCollector
 * serves AppLogger, and LogFileRepository serves both AppLogRepository and the Logger named
 * fileLogger.
 */
package app.ixsaria.data.di

import app.ixsaria.data.logger.AppLogCollector
import app.ixsaria.data.logger.Logger
import app.ixsaria.data.repositories.LogFileRepository
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.repositories.AppLogRepository

import dagger.Binds
import dagger.Module

import javax.inject.Named

@Module
internal abstract class AppBindingLoggerModule {

    @Binds
    internal abstract fun bind(appLogger: AppLogCollector): AppLogger

    @Binds
    internal abstract fun bindLogFileRepositoryToAppLogRepository(repository: LogFileRepository): AppLogRepository

    /**
     * This named binding is what AppLoggerModule requests when it assembles the collector's list
     * of loggers.
     */
    @Binds
    @Named("fileLogger")
    internal abstract fun bindLogFileRepositoryToLogger(repository: LogFileRepository): Logger
}
