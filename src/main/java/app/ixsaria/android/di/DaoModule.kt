/*
 * Exposes each Room DAO as a singleton taken from one of two databases. The step and wearing-time
 * goal DAOs come from AppDatabase. The sync history, data logging file, event log, Hi location and
 * health data upload DAOs come from DebugDatabase. Dagger resolves the database first, then
 * creates each DAO once and shares it.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.room.AppDatabase
import app.ixsaria.data.repositories.room.DebugDatabase
import app.ixsaria.data.repositories.room.daos.DataLoggingFileInfoDao
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao
import app.ixsaria.data.repositories.room.daos.LogEntriesSdkSyncHistoryDao
import app.ixsaria.data.repositories.room.daos.StepGoalsDao
import app.ixsaria.data.repositories.room.daos.UploadHealthDataInfoDao
import app.ixsaria.data.repositories.room.daos.WearingTimeGoalsDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DaoModule {

    @Provides
    @Singleton
    fun provideStepGoalDao(appDatabase: AppDatabase): StepGoalsDao = appDatabase.stepGoalsDao()

    @Provides
    @Singleton
    fun provideWearingTimeGoalsDao(appDatabase: AppDatabase): WearingTimeGoalsDao = appDatabase.wearingTimeGoalsDao()

    /**
     * From here on every DAO is backed by DebugDatabase, so a destructive migration of that
     * database wipes these tables and leaves the goal tables in AppDatabase untouched.
     */
    @Provides
    @Singleton
    fun provideLogEntriesSyncHistoryDao(debugDatabase: DebugDatabase): LogEntriesSdkSyncHistoryDao =
        debugDatabase.logEntriesSyncHistoryDao()

    @Provides
    @Singleton
    fun provideDataLoggingFileInfoDao(debugDatabase: DebugDatabase): DataLoggingFileInfoDao =
        debugDatabase.dataLoggingFileInfoDao()

    @Provides
    @Singleton
    fun provideEventLogEntryDao(debugDatabase: DebugDatabase): EventLogEntryDao =
        debugDatabase.eventLogEntryDao()

    @Provides
    @Singleton
    fun provideHiLocationEntriesDao(debugDatabase: DebugDatabase): HiLocationEntriesDao =
        debugDatabase.hiLocationEntriesDao()

    @Provides
    @Singleton
    fun provideUploadHealthDataInfoDaoDao(debugDatabase: DebugDatabase): UploadHealthDataInfoDao =
        debugDatabase.uploadHealthDataInfoDao()
}
