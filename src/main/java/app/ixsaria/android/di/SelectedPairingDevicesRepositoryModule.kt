/*
 * Binds DiscoveryRepository as the SelectedPairingDevicesRepository implementation; the binding is
 * unscoped, so instance sharing follows DiscoveryRepository's own scope annotation.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository
import app.ixsaria.domain.repositories.SelectedPairingDevicesRepository
import dagger.Binds
import dagger.Module

@Module
abstract class SelectedPairingDevicesRepositoryModule {
    @Binds
    abstract fun provideDiscoveryRepository(repository: DiscoveryRepository):
        SelectedPairingDevicesRepository
}
