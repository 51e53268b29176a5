/*
 * Binds HealthProfileHistorySyncRepositoryImpl as the HealthProfileHistorySyncRepository, so code
 * that injects the interface receives this implementation.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.backend.HealthProfileHistorySyncRepositoryImpl
import app.ixsaria.domain.repositories.health.HealthProfileHistorySyncRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class HealthProfileHistorySyncRepositoryModule {
    @Binds
    @Singleton
    abstract fun bindHealthProfileHistorySyncRepository(
        repository: HealthProfileHistorySyncRepositoryImpl,
    ): HealthProfileHistorySyncRepository
}
