/*
 * Builds ProfileWeightViewModel instances from four providers: the measurement-system aggregate
 * use case, the health-profile use case, the IO dispatcher and the weight selection helper. Each
 * get call draws one value from every provider and forwards them to newInstance, so every call
 * produces a new view model. create wraps providers into a factory, and newInstance builds the
 * view model from values the caller already holds.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import app.ixsaria.domain.usecases.aggregates.health.MeasurementSystemAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase;
import app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers.WeightSelectionHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileWeightViewModel_Factory implements Factory<ProfileWeightViewModel> {
  // Not read until get runs, so constructing the factory creates no dependencies.
  private final Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider;

  private final Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Last in the list because the view model constructor takes the selection helper as its final
  // argument.
  private final Provider<WeightSelectionHelper> weightSelectionHelperProvider;

  public ProfileWeightViewModel_Factory(
      Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WeightSelectionHelper> weightSelectionHelperProvider) {
    this.measurementSystemAggregateUseCaseProvider = measurementSystemAggregateUseCaseProvider;
    this.getUserHealthProfileUseCaseProvider = getUserHealthProfileUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.weightSelectionHelperProvider = weightSelectionHelperProvider;
  }

  // Providers are called in constructor order. An exception from any of them stops construction
  // and reaches the caller.
  @Override
  public ProfileWeightViewModel get() {
    return newInstance(measurementSystemAggregateUseCaseProvider.get(), getUserHealthProfileUseCaseProvider.get(), ioDispatcherProvider.get(), weightSelectionHelperProvider.get());
  }

  public static ProfileWeightViewModel_Factory create(
      Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<WeightSelectionHelper> weightSelectionHelperProvider) {
    return new ProfileWeightViewModel_Factory(measurementSystemAggregateUseCaseProvider, getUserHealthProfileUseCaseProvider, ioDispatcherProvider, weightSelectionHelperProvider);
  }

  // The argument order mirrors the constructor exactly. The four types differ, so a swap would not
  // compile.
  public static ProfileWeightViewModel newInstance(
      MeasurementSystemAggregateUseCase measurementSystemAggregateUseCase,
      GetUserHealthProfileUseCase getUserHealthProfileUseCase, CoroutineDispatcher ioDispatcher,
      WeightSelectionHelper weightSelectionHelper) {
    return new ProfileWeightViewModel(measurementSystemAggregateUseCase, getUserHealthProfileUseCase, ioDispatcher, weightSelectionHelper);
  }
}
