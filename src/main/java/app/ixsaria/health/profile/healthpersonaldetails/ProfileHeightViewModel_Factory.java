/*
 * Builds ProfileHeightViewModel instances from four providers: the measurement-system aggregate
 * use case, the health-profile use case, the IO dispatcher and the height selection helper. Each
 * get call pulls one value from every provider and passes them through newInstance, so each call
 * yields a new view model. create wraps providers into a factory, while newInstance builds the
 * view model from values the caller already has.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import app.ixsaria.domain.usecases.aggregates.health.MeasurementSystemAggregateUseCase;
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase;
import app.ixsaria.health.profile.healthpersonaldetails.selectionhelpers.HeightSelectionHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileHeightViewModel_Factory implements Factory<ProfileHeightViewModel> {
  // Held unread until get; the factory itself creates no dependencies.
  private final Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider;

  private final Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  // Listed last because the view model constructor takes the selection helper as its final
  // argument.
  private final Provider<HeightSelectionHelper> heightSelectionHelperProvider;

  public ProfileHeightViewModel_Factory(
      Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeightSelectionHelper> heightSelectionHelperProvider) {
    this.measurementSystemAggregateUseCaseProvider = measurementSystemAggregateUseCaseProvider;
    this.getUserHealthProfileUseCaseProvider = getUserHealthProfileUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.heightSelectionHelperProvider = heightSelectionHelperProvider;
  }

  // Providers are called in constructor order. If one throws, the later providers are not called
  // and no view model is built.
  @Override
  public ProfileHeightViewModel get() {
    return newInstance(measurementSystemAggregateUseCaseProvider.get(), getUserHealthProfileUseCaseProvider.get(), ioDispatcherProvider.get(), heightSelectionHelperProvider.get());
  }

  public static ProfileHeightViewModel_Factory create(
      Provider<MeasurementSystemAggregateUseCase> measurementSystemAggregateUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HeightSelectionHelper> heightSelectionHelperProvider) {
    return new ProfileHeightViewModel_Factory(measurementSystemAggregateUseCaseProvider, getUserHealthProfileUseCaseProvider, ioDispatcherProvider, heightSelectionHelperProvider);
  }

  // The order must match the constructor. Since the four types all differ, a mismatch shows up as
  // a compile error.
  public static ProfileHeightViewModel newInstance(
      MeasurementSystemAggregateUseCase measurementSystemAggregateUseCase,
      GetUserHealthProfileUseCase getUserHealthProfileUseCase, CoroutineDispatcher ioDispatcher,
      HeightSelectionHelper heightSelectionHelper) {
    return new ProfileHeightViewModel(measurementSystemAggregateUseCase, getUserHealthProfileUseCase, ioDispatcher, heightSelectionHelper);
  }
}
