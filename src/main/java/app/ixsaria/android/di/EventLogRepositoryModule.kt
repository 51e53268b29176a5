/*
 * Picks at app start which DebugLoggingRepository the app gets: a Room-backed event log when the
 * debug menu flag is true, or a stub otherwise. The singleton binding is built inside runBlocking,
 * so the choice is made once and holds for the rest of the process.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DatabaseEventLogRepository
import app.ixsaria.data.repositories.local.DatabaseEventLogRepositoryStub
import app.ixsaria.data.repositories.room.daos.EventLogEntryDao
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.usecases.consents.GetGeneralDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
@InstallIn(SingletonComponent::class)
object EventLogRepositoryModule {

    @Singleton
    @Provides
    fun provideEventLogRepository(
        isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
        eventLogEntryDao: EventLogEntryDao,
        getGeneralDataLoggingConsentUseCase: GetGeneralDataLoggingConsentUseCase,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher
    ): DebugLoggingRepository {
        //NOTE: the repository will be permanently enabled or disabled after app start, opening or closing the menu will not enable or disable the repository
        return runBlocking(ioDispatcher) {
            // runBlocking holds the injecting thread until the flag flow's first value arrives on
            // ioDispatcher, and first() then ends collection.
            if (isDebugMenuEnabledUseCase().first()) {
                // The Room-backed repository receives the app scope, the consent use case and the
                // DAO, and is handed the same dispatcher that ran the flag check.
                DatabaseEventLogRepository(scope, ioDispatcher, getGeneralDataLoggingConsentUseCase, eventLogEntryDao)
            } else {
                // The stub takes no dependencies, but the DAO and consent use case are still
                // injected into this method and are simply left unused.
                DatabaseEventLogRepositoryStub()
            }
        }
    }
}
