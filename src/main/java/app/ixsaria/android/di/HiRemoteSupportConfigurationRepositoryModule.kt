/*
 * Exposes ConfigurationRepository under the HiRemoteSupportConfigurationRepository interface as a
 * singleton binding. The same class also backs HiTapSensitivityConfigurationRepository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiRemoteSupportConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiRemoteSupportConfigurationRepositoryModule {

    @Singleton
    @Binds
    abstract fun bindHiConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ) : HiRemoteSupportConfigurationRepository
}
