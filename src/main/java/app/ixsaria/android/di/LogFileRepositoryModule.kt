/*
 * Provides the single LogFileRepository tied to the application context, with a coroutine scope of
 * its own built from the injected dispatcher.
 */
package app.ixsaria.android.di

import android.content.Context

import app.ixsaria.data.repositories.LogFileRepository
import app.ixsaria.domain.repositories.HiPairingRepository

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
object LogFileRepositoryModule {

    @Provides
    @Singleton
    fun provideLogFileRepository(
        @ApplicationContext context: Context,
        dispatcher: CoroutineDispatcher,
        pairingRepository: Lazy<HiPairingRepository>
    ): LogFileRepository {
        // The SupervisorJob keeps one failed child coroutine from cancelling the others in this
        // scope. The pairing repository is read only inside the pairedHis lambda through Lazy, so
        // HiPairingRepository is created when that lambda first runs, not when this repository is
        // built.
        return LogFileRepository(
            scope = CoroutineScope(SupervisorJob() + dispatcher),
            context = context,
            dispatcher = dispatcher,
            app = "exampleapp",
            appVersion = "7.4.2.1948",
            pairedHis = {
                pairingRepository.get().pairedDevices
            }
        )
    }
}
