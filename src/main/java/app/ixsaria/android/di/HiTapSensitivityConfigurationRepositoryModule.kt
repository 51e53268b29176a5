/*
 * Binds ConfigurationRepository as HiTapSensitivityConfigurationRepository in singleton scope;
 * that class is also bound to HiRemoteSupportConfigurationRepository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiTapSensitivityConfigurationRepositoryModule {

    @Binds
    @Singleton
    abstract fun bindHiTapSensitivityConfigurationRepository(
            configurationRepository: ConfigurationRepository,
    ): HiTapSensitivityConfigurationRepository
}
