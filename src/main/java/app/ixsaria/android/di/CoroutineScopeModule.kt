package app.ixsaria.android.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Provides the [CoroutineScope] instances used throughout the app.
 *
 * The application-wide scope is annotated with [ApplicationScope] so it can be
 * injected distinctly from any other scope.
 * */
@Module
@InstallIn(SingletonComponent::class)
internal object CoroutineScopeModule {

    /**
     * A process-wide scope backed by [SupervisorJob] so that one failing child
     * coroutine does not cancel the rest.
     * */
    @Provides
    @Singleton
    @ApplicationScope
    fun provideApplicationScope(@IoDispatcher ioDispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + ioDispatcher)
}
