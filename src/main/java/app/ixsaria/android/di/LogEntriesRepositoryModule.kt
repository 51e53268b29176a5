/*
 * Provides the app-wide LogEntriesRepository, choosing between a database-backed implementation
 * and a stub according to whether the debug menu is enabled. The choice is made once, when the
 * singleton is first requested, by blocking the calling thread on ioDispatcher until the use
 * case's flow emits its first value.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DatabaseLogEntriesRepository
import app.ixsaria.data.repositories.local.DatabaseLogEntriesRepositoryStub
import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
object LogEntriesRepositoryModule {
    @Provides
    @Singleton
    fun provideLogEntriesRepository(
        isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
        logEntriesSdkSyncHistoryDao: LogEntriesSdkSyncHistoryDao,
        dataLoggingFileInfoDao: DataLoggingFileInfoDao,
        fileStorageFactory: FileStorageFactory,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher
    ): LogEntriesRepository = runBlocking(ioDispatcher) {
        // Only the first emitted value counts, so a later change to the debug menu setting does
        // not replace the singleton built here.
        if (isDebugMenuEnabledUseCase().first()) {
            DatabaseLogEntriesRepository(
                logEntriesSdkSyncHistoryDao,
                dataLoggingFileInfoDao,
                fileStorageFactory,
                scope,
                ioDispatcher
            )
        } else {
            // The stub takes no arguments, so none of the DAOs, the file storage, the scope or the
            // dispatcher reach it.
            DatabaseLogEntriesRepositoryStub()
        }
    }
}
