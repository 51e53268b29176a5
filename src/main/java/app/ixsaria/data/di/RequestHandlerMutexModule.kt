/*
 * Supplies the RequestHandler-qualified Mutex; with no scope, each injection site receives its own
 * new Mutex.
 */
package app.ixsaria.data.di

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.sync.Mutex

@Module
internal object RequestHandlerMutexModule {

    @Provides
    @MutualExclusion.RequestHandler
    fun provideRequestHandlerMutex(): Mutex = Mutex()
}
