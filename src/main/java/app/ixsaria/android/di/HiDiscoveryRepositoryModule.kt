package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository
import app.ixsaria.domain.repositories.HiDiscoveryRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Hilt module for discovery repository.
 *
 * Provides Hearing Instrument domain repository with SDK-based implementation.
 */
@Module
internal abstract class HiDiscoveryRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiDiscoveryRepository(
        discoveryRepository: DiscoveryRepository,
    ): HiDiscoveryRepository
}
