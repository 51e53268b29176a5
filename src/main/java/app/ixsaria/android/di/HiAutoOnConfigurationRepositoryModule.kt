/*
 * Resolves HiAutoOnConfigurationRepository to ConfigurationRepository, the class that also backs
 * the other configuration interfaces bound in this package.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiAutoOnConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiAutoOnConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiAutoOnConfigurationRepository
}
