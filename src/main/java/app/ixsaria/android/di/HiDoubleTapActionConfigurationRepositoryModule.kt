/*
 * Resolves HiDoubleTapActionConfigurationRepository to ConfigurationRepository, and @Singleton
 * caches the bound object so all consumers of this interface share it.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiDoubleTapActionConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiDoubleTapActionConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiDoubleTapActionConfigurationRepository
}
