/*
 * Resolves HiBluetoothStreamingFeaturesConfigurationRepository to ConfigurationRepository; each
 * scoped @Binds caches on its own, so sharing an instance with the sibling configuration bindings
 * depends on ConfigurationRepository's own scope.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiBluetoothStreamingFeaturesConfigurationRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHiBluetoothStreamingFeaturesConfigurationRepository(
        configurationRepository: ConfigurationRepository,
    ): HiBluetoothStreamingFeaturesConfigurationRepository
}
