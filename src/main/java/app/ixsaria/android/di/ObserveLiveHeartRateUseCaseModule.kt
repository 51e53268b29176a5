/*
 * Provides one ObserveLiveHeartRateUseCase for the whole app, built from the dispatcher, the
 * health metrics repository and the health preferences repository.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Module
object ObserveLiveHeartRateUseCaseModule {
    /**
     * As a singleton, every consumer observes through this same use case object.
     */
    @Provides
    @Singleton
    fun provideObserveLiveHeartRateUseCase(
        dispatcher: CoroutineDispatcher,
        metricsRepository: HiHealthMetricsRepository,
        prefRepository: HealthPreferencesRepository
    ) = ObserveLiveHeartRateUseCase(
        dispatcher,
        metricsRepository,
        prefRepository
    )
}
