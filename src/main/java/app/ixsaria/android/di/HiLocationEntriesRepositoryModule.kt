/*
 * Builds one app-wide DebugHiLocationEntriesRepository, choosing a database-backed implementation
 * or a stub when the graph first needs it. The choice blocks the calling thread while the
 * debug-menu flag's first value is read on the IO dispatcher. Because the binding is a singleton,
 * the chosen object stays in place even if the flag changes later.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.DatabaseHiLocationEntriesRepository
import app.ixsaria.data.repositories.local.DatabaseHiLocationEntriesRepositoryStub
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import app.ixsaria.domain.usecases.support.debugmenu.IsDebugMenuEnabledUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Module
object HiLocationEntriesRepositoryModule {

    @Suppress("DEPRECATION")
    @Provides
    @Singleton
    fun provideHiLocationEntriesRepository(
        isDebugMenuEnabledUseCase: IsDebugMenuEnabledUseCase,
        hiLocationEntriesDao: HiLocationEntriesDao,
        scope: CoroutineScope,
        ioDispatcher: CoroutineDispatcher
    ): DebugHiLocationEntriesRepository =
        runBlocking(ioDispatcher) {
            // first() takes only the current flag value and then stops collecting.
            if (isDebugMenuEnabledUseCase().first()) {
                DatabaseHiLocationEntriesRepository(scope, ioDispatcher, hiLocationEntriesDao)
            } else {
                DatabaseHiLocationEntriesRepositoryStub()
            }
        }
}
