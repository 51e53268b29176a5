/*
 * Binds PayloadLogUploadRepository as the singleton PayloadLogRepository, so every injection of
 * the interface shares one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.PayloadLogUploadRepository
import app.ixsaria.domain.repositories.PayloadLogRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class LoggingRepositoryModule {

    @Binds
    @Singleton
    abstract fun provideLoggingRepository(loggingRepository: PayloadLogUploadRepository): PayloadLogRepository
}
