/*
 * Provides one FileStorageFactory for the component, built from the application context, the
 * exception logger, and a coroutine scope and dispatcher taken from elsewhere in the graph.
 */
package app.ixsaria.data.di

import android.content.Context

import app.ixsaria.data.repositories.local.FileStorageFactory
import app.ixsaria.domain.logger.ExceptionLogger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

@Module
class FileStorageModule {

    @Provides
    @Singleton
    fun provideFileStorageFactory(
        @ApplicationContext context: Context,
        exceptionLogger: ExceptionLogger,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher
    ): FileStorageFactory {
        // Arguments follow the FileStorageFactory constructor, where the dispatcher comes before
        // the scope, the reverse of this method's parameters.
        return FileStorageFactory(context, exceptionLogger, dispatcher, scope)
    }
}
