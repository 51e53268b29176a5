/*
 * Binds LiveHeartRateObservingStateRepositoryImpl as LiveHeartRateObservingStateRepository in
 * singleton scope, so all consumers of the interface work with the same instance and share any
 * state it holds.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.LiveHeartRateObservingStateRepositoryImpl
import app.ixsaria.domain.repositories.LiveHeartRateObservingStateRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class LiveHeartRateObservingStateRepositoryModule {

    @Binds
    @Singleton
    abstract fun provideLiveHeartRateObservingStateRepository(
        liveHeartRateObservingStateRepositoryImpl: LiveHeartRateObservingStateRepositoryImpl
    ): LiveHeartRateObservingStateRepository
}
