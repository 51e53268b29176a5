/*
 * Maps HiAdaptiveBandwidthBluetoothConfigurationRepository onto ConfigurationRepository, and
 * @Singleton makes Dagger cache the bound object so every consumer of this interface gets the same
 * one.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiAdaptiveBandwidthBluetoothConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiAdaptiveBandwidthBluetoothConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiAdaptiveBandwidthBluetoothConfigurationRepository
}
