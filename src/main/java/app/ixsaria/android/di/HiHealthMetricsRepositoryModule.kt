package app.ixsaria.android.di

import app.ixsaria.data.repositories.sdkbasedrepositories.HealthRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

/**
 * Binds the [HealthRepository] to the domain [HiHealthMetricsRepository] interface.
 *
 * Related: See [HealthServiceManagerModule] which provides HealthRepository.
 */
@Module
internal abstract class HiHealthMetricsRepositoryModule {
    @Binds
    @Singleton
    abstract fun provideHealthMetricsRepository(healthRepository: HealthRepository): HiHealthMetricsRepository
}
