/*
 * Exposes the singleton ConfigurationRepository as a ServiceStateHandler under the
 * Service.Configuration qualifier, so code that asks for that handler reaches the same repository
 * instance and no second repository is built.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.ConfigurationRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ConfigurationServiceStateHandlerModule {

    @Binds
    @Singleton
    @Service.Configuration
    abstract fun provideConfigurationRepository(
        configurationRepository: ConfigurationRepository
    ): ServiceStateHandler
}
