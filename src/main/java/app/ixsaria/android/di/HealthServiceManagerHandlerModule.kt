/*
 * Exposes HealthRepository as the ServiceStateHandler qualified with @Service.Health, which
 * HiComponentManagerModule maps to HiComponent.HEALTH.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.HealthRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Provides a [ServiceStateHandler] for HealthRepository.
 */
@Module
internal abstract class HealthServiceManagerHandlerModule {
    /**
     * Resolves to the single HealthRepository that HealthServiceManagerModule provides.
     */
    @Binds
    @Singleton
    @Service.Health
    abstract fun provideHealthServiceManager(manager: HealthRepository): ServiceStateHandler
}
