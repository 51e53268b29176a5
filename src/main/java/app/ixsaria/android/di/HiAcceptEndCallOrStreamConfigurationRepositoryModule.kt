/*
 * Code that asks for HiAcceptEndCallOrStreamConfigurationRepository receives
 * ConfigurationRepository, which is one of several domain interfaces in this package that resolve
 * to that same class.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiAcceptEndCallOrStreamConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiAcceptEndCallOrStreamConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiAcceptEndCallOrStreamConfigurationRepository
}
