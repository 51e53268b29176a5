/*
 * Exposes the singleton MonitoringRepository through the RemainingUsageTimeRepository interface,
 * so callers that need only remaining usage time depend on that narrower type.
 */
package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.MonitoringRepository
import app.ixsaria.domain.repositories.RemainingUsageTimeRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
@Suppress("UnnecessaryAbstractClass")
abstract class RemainingUsageTimeRepositoryModule {
    @Binds
    @Singleton
    abstract fun provideRemainingUsageTimeRepository(
        monitoringRepository: MonitoringRepository
    ): RemainingUsageTimeRepository
}
