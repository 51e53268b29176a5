/*
 * Maps HealthDataUploadRepository to HealthDataSyncRepository, so consumers depend only on the
 * upload interface. @Singleton keeps one instance for the component's lifetime.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.HealthDataSyncRepository
import app.ixsaria.domain.repositories.health.HealthDataUploadRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
abstract class HealthDataUploadRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHealthDataSyncRepository(
        repository: HealthDataSyncRepository,
    ): HealthDataUploadRepository
}
