/*
 * Binds ConfigurationRepository as the general HiConfigurationRepository, and @Singleton has
 * Dagger give every consumer of this interface one cached instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiConfigurationRepository
}
