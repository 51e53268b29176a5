/*
 * Binds HealthDataMetricBackendSyncRepository as the HealthDataBackendSyncRepository. @Singleton
 * on the binding gives every consumer of the interface one shared instance per component.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.HealthDataMetricBackendSyncRepository
import app.ixsaria.domain.repositories.health.HealthDataBackendSyncRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HealthDataMetricRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHealthDataRepository(
        repository: HealthDataMetricBackendSyncRepository,
    ): HealthDataBackendSyncRepository
}
