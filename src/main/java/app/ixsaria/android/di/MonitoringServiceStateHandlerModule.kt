/*
 * Exposes the singleton MonitoringRepository as the ServiceStateHandler qualified by
 * Service.Monitoring, so both roles resolve to the same instance.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository
import app.ixsaria.data.sdkservicemanager.ServiceStateHandler

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
abstract class MonitoringServiceStateHandlerModule {
    @Singleton
    @Binds
    @Service.Monitoring
    abstract fun provideMonitoringServiceStateHandler(monitoringRepository: MonitoringRepository): ServiceStateHandler
}
