/*
 * Binds SendLogFileRepository as the singleton LogFileUploadRepository, so every request for the
 * interface receives that one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.SendLogFileRepository
import app.ixsaria.domain.repositories.LogFileUploadRepository

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class LogUploadRepositoryModule {

    @Binds
    @Singleton
    abstract fun provideRepository(logUploadRepository: SendLogFileRepository): LogFileUploadRepository
}
