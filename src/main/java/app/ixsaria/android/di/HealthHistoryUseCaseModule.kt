/*
 * Supplies GetHealthProfileHistoryUseCase, unscoped, by passing a bound reference to
 * getHealthProfileHistory on the injected sync repository along with the health metrics
 * repository.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.health.HealthProfileHistorySyncRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.health.GetHealthProfileHistoryUseCase
import dagger.Module
import dagger.Provides

@Module
object HealthHistoryUseCaseModule {

    /**
     * The reference fixes its receiver when the provider runs, so the use case calls the instance
     * injected here.
     */
    @Provides
    fun provideHealthProfileHistory(
        healthProfileHistorySyncRepository: HealthProfileHistorySyncRepository,
        healthMetricsRepository: HiHealthMetricsRepository,
    ) = GetHealthProfileHistoryUseCase(
        healthProfileHistorySyncRepository::getHealthProfileHistory,
        healthMetricsRepository
    )
}
