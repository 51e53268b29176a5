/*
 * Assembles GetHealthMetricsUseCase from five sources (steps, heart rate, calories, wearing time
 * and the supported fitness metric kinds lookup) plus a coroutine dispatcher. Dagger picks this
 * provider by its return type, so the method name, which mentions heart rate, does not limit what
 * it builds. No scope annotation is present, so each injection gets a new GetHealthMetricsUseCase.
 */
package app.ixsaria.android.di

import app.ixsaria.domain.usecases.health.GetHealthMetricsUseCase
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase
import app.ixsaria.domain.usecases.health.calories.ObserveLiveCaloriesUseCase
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase
import app.ixsaria.domain.usecases.health.steps.ObserveFitnessMetricStepsUseCase
import app.ixsaria.domain.usecases.health.wearingtime.ObserveFitnessMetricWearingTimeUseCase

import dagger.Module
import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

@Module
internal object GetHealthMetricsUseCaseModule {

    /**
     * The dispatcher parameter is the unqualified CoroutineDispatcher binding, the same key that
     * other providers here inject under the name ioDispatcher.
     */
    @Provides
    fun provideObserveLiveHeartRateUseCase(
            dispatcher: CoroutineDispatcher,
            observeLiveStepsUseCase: ObserveFitnessMetricStepsUseCase,
            observeLiveHeartRateUseCase: ObserveLiveHeartRateUseCase,
            observeLiveCaloriesUseCase: ObserveLiveCaloriesUseCase,
            observeLiveWearingTimeUseCase: ObserveFitnessMetricWearingTimeUseCase,
            getSupportedFitnessMetricKindsUseCase: GetSupportedFitnessMetricKindsUseCase,
    ): GetHealthMetricsUseCase {
        return GetHealthMetricsUseCase(
                observeLiveStepsUseCase = observeLiveStepsUseCase,
                observeLiveHeartRateUseCase = observeLiveHeartRateUseCase,
                observeLiveCaloriesUseCase = observeLiveCaloriesUseCase,
                observeLiveWearingTimeUseCase = observeLiveWearingTimeUseCase,
                getSupportedFitnessMetricKindsUseCase = getSupportedFitnessMetricKindsUseCase,
                coroutineDispatcher = dispatcher,
        )
    }
}
