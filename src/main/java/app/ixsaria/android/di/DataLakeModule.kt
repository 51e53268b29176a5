/*
 * Supplies the DatalakeLogHandler as a DatalakeLogManager built from the log entries repository,
 * the file storage factory, the application scope and the IO dispatcher.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.data.utils.DatalakeLogManager
import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.repositories.LogEntriesRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
internal object DataLakeModule {

    /**
     * The binding is unscoped, so each injection creates a new manager, yet they all share the
     * same ApplicationScope. That scope's SupervisorJob keeps one failed child coroutine from
     * cancelling the others.
     */
    @Provides
    // Named as the Dagger factories beside this file call it (internal, mangled with the app module's name).
    @JvmName("providesDataLakeLogger\$app_ixsariaRestofworldProductionRelease")
    internal fun providesDataLakeLogger(
        logEntriesRepository: LogEntriesRepository,
        fileStorageFactory: FileStorageFactory,
        @ApplicationScope scope: CoroutineScope,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
    ): DatalakeLogHandler {
        return DatalakeLogManager(
            logEntriesRepository = logEntriesRepository,
            fileStorageFactory = fileStorageFactory,
            scope = scope,
            ioDispatcher = ioDispatcher
        )
    }
}
