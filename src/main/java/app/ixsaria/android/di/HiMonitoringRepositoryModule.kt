/*
 * Binds MonitoringRepository as HiMonitoringRepository in singleton scope, so all requests for the
 * interface get the same object within the component.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository
import app.ixsaria.domain.repositories.HiMonitoringRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HiMonitoringRepositoryModule {

    @Singleton
    @Binds
    abstract fun bindHiMonitoringRepository(
        monitoringRepository: MonitoringRepository,
    ): HiMonitoringRepository
}
