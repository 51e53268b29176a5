/*
 * Exposes the singleton DiscoveryRepository as the ServiceStateHandler qualified with
 * Service.Discover, so code asking for that handler reaches the same repository.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.DiscoveryRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DiscoveryServiceStateHandlerModule {

    @Singleton
    @Binds
    @Service.Discover
    abstract fun bindDiscoveryServiceStateHandler(discoveryRepository: DiscoveryRepository): ServiceStateHandler
}
