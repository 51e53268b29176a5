/*
 * Binds BroadcastAudioRepository as the singleton BroadcastAudioParserRepository, so every
 * consumer shares one instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.BroadcastAudioRepository
import app.ixsaria.domain.repositories.BroadcastAudioParserRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class BroadcastAudioRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindBroadcastAudioRepository(
        repository: BroadcastAudioRepository
    ): BroadcastAudioParserRepository
}
