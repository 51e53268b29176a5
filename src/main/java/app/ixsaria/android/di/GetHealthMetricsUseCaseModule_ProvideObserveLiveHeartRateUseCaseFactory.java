/*
 * Assembles one GetHealthMetricsUseCase from a CoroutineDispatcher and five use cases: the steps,
 * heart-rate, calories and wearing-time observers, plus GetSupportedFitnessMetricKindsUseCase. The
 * factory stores six providers and resolves them only in get. It routes the values through the
 * static provideObserveLiveHeartRateUseCase, which calls GetHealthMetricsUseCaseModule.INSTANCE
 * and rejects a null result. The value returned is the combined GetHealthMetricsUseCase, as the
 * return type shows, not an ObserveLiveHeartRateUseCase.
 */
package app.ixsaria.android.di;

import app.ixsaria.domain.usecases.health.GetHealthMetricsUseCase;
import app.ixsaria.domain.usecases.health.GetSupportedFitnessMetricKindsUseCase;
import app.ixsaria.domain.usecases.health.calories.ObserveLiveCaloriesUseCase;
import app.ixsaria.domain.usecases.health.heartrate.ObserveLiveHeartRateUseCase;
import app.ixsaria.domain.usecases.health.steps.ObserveFitnessMetricStepsUseCase;
import app.ixsaria.domain.usecases.health.wearingtime.ObserveFitnessMetricWearingTimeUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetHealthMetricsUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory implements Factory<GetHealthMetricsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * The field is named for live steps but typed ObserveFitnessMetricStepsUseCase; the type, not
   * the field name, decides which binding is injected here.
   */
  private final Provider<ObserveFitnessMetricStepsUseCase> observeLiveStepsUseCaseProvider;

  private final Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider;

  private final Provider<ObserveLiveCaloriesUseCase> observeLiveCaloriesUseCaseProvider;

  /**
   * Likewise typed ObserveFitnessMetricWearingTimeUseCase, whatever its live-wearing-time name
   * suggests.
   */
  private final Provider<ObserveFitnessMetricWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider;

  /**
   * The only input besides the dispatcher and the four metric observers; it comes last in every
   * parameter list in this class.
   */
  private final Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider;

  public GetHealthMetricsUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ObserveFitnessMetricStepsUseCase> observeLiveStepsUseCaseProvider,
      Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider,
      Provider<ObserveLiveCaloriesUseCase> observeLiveCaloriesUseCaseProvider,
      Provider<ObserveFitnessMetricWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.observeLiveStepsUseCaseProvider = observeLiveStepsUseCaseProvider;
    this.observeLiveHeartRateUseCaseProvider = observeLiveHeartRateUseCaseProvider;
    this.observeLiveCaloriesUseCaseProvider = observeLiveCaloriesUseCaseProvider;
    this.observeLiveWearingTimeUseCaseProvider = observeLiveWearingTimeUseCaseProvider;
    this.getSupportedFitnessMetricKindsUseCaseProvider = getSupportedFitnessMetricKindsUseCaseProvider;
  }

  /**
   * Each call pulls all six values in parameter order and builds a new GetHealthMetricsUseCase; if
   * an earlier provider fails, the later ones are not asked.
   */
  @Override
  public GetHealthMetricsUseCase get() {
    return provideObserveLiveHeartRateUseCase(dispatcherProvider.get(), observeLiveStepsUseCaseProvider.get(), observeLiveHeartRateUseCaseProvider.get(), observeLiveCaloriesUseCaseProvider.get(), observeLiveWearingTimeUseCaseProvider.get(), getSupportedFitnessMetricKindsUseCaseProvider.get());
  }

  /**
   * Each provider has a distinct generic type, so swapping two arguments here fails to compile
   * instead of wiring the use case wrongly.
   */
  public static GetHealthMetricsUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ObserveFitnessMetricStepsUseCase> observeLiveStepsUseCaseProvider,
      Provider<ObserveLiveHeartRateUseCase> observeLiveHeartRateUseCaseProvider,
      Provider<ObserveLiveCaloriesUseCase> observeLiveCaloriesUseCaseProvider,
      Provider<ObserveFitnessMetricWearingTimeUseCase> observeLiveWearingTimeUseCaseProvider,
      Provider<GetSupportedFitnessMetricKindsUseCase> getSupportedFitnessMetricKindsUseCaseProvider) {
    return new GetHealthMetricsUseCaseModule_ProvideObserveLiveHeartRateUseCaseFactory(dispatcherProvider, observeLiveStepsUseCaseProvider, observeLiveHeartRateUseCaseProvider, observeLiveCaloriesUseCaseProvider, observeLiveWearingTimeUseCaseProvider, getSupportedFitnessMetricKindsUseCaseProvider);
  }

  /**
   * The dispatcher comes first and GetSupportedFitnessMetricKindsUseCase last, mirroring the
   * module method; checkNotNullFromProvides throws a NullPointerException if the module returns
   * null.
   */
  public static GetHealthMetricsUseCase provideObserveLiveHeartRateUseCase(
      CoroutineDispatcher dispatcher, ObserveFitnessMetricStepsUseCase observeLiveStepsUseCase,
      ObserveLiveHeartRateUseCase observeLiveHeartRateUseCase,
      ObserveLiveCaloriesUseCase observeLiveCaloriesUseCase,
      ObserveFitnessMetricWearingTimeUseCase observeLiveWearingTimeUseCase,
      GetSupportedFitnessMetricKindsUseCase getSupportedFitnessMetricKindsUseCase) {
    return Preconditions.checkNotNullFromProvides(GetHealthMetricsUseCaseModule.INSTANCE.provideObserveLiveHeartRateUseCase(dispatcher, observeLiveStepsUseCase, observeLiveHeartRateUseCase, observeLiveCaloriesUseCase, observeLiveWearingTimeUseCase, getSupportedFitnessMetricKindsUseCase));
  }
}
