/*
 * Binds AdvancedRemoteControlRepository to HiAdvancedRemoteControlRepository so callers depend
 * only on the domain interface, and @Singleton caches one instance for all injections.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.AdvancedRemoteControlRepository
import app.ixsaria.domain.repositories.HiAdvancedRemoteControlRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiAdvancedRemoteControlRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiAdvancedRemoteControlRepository(
        advancedRemoteControlRepository: AdvancedRemoteControlRepository,
    ): HiAdvancedRemoteControlRepository
}
