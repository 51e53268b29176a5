/*
 * Builds HealthPersonalDetailsViewModel instances for the dependency container. The factory holds
 * one provider for each constructor argument. Each get call pulls a value from all five providers
 * in constructor order and passes them through newInstance. The static create wraps a set of
 * providers into a factory, while newInstance lets a caller that already holds the five values
 * build the view model directly. Nothing is cached here, so every get call returns a new view
 * model with freshly fetched dependencies.
 */
package app.ixsaria.health.profile.healthpersonaldetails;

import app.ixsaria.domain.usecases.account.FinishCaloriesSetupUseCase;
import app.ixsaria.domain.usecases.health.GetHealthMeasurementSystemUseCase;
import app.ixsaria.domain.usecases.health.GetUserHealthProfileUseCase;
import app.ixsaria.domain.usecases.health.SetHealthMeasurementSystemUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HealthPersonalDetailsViewModel_Factory implements Factory<HealthPersonalDetailsViewModel> {
  // None of these providers is read until get runs, so building the factory does not create any
  // use case or dispatcher.
  private final Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider;

  private final Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider;

  private final Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HealthPersonalDetailsViewModel_Factory(
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.setHealthMeasurementSystemUseCaseProvider = setHealthMeasurementSystemUseCaseProvider;
    this.getHealthMeasurementSystemUseCaseProvider = getHealthMeasurementSystemUseCaseProvider;
    this.getUserHealthProfileUseCaseProvider = getUserHealthProfileUseCaseProvider;
    this.finishCaloriesSetupUseCaseProvider = finishCaloriesSetupUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // The five provider calls run left to right in argument order. If any provider throws, no view
  // model is created and the exception reaches the caller.
  @Override
  public HealthPersonalDetailsViewModel get() {
    return newInstance(setHealthMeasurementSystemUseCaseProvider.get(), getHealthMeasurementSystemUseCaseProvider.get(), getUserHealthProfileUseCaseProvider.get(), finishCaloriesSetupUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HealthPersonalDetailsViewModel_Factory create(
      Provider<SetHealthMeasurementSystemUseCase> setHealthMeasurementSystemUseCaseProvider,
      Provider<GetHealthMeasurementSystemUseCase> getHealthMeasurementSystemUseCaseProvider,
      Provider<GetUserHealthProfileUseCase> getUserHealthProfileUseCaseProvider,
      Provider<FinishCaloriesSetupUseCase> finishCaloriesSetupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HealthPersonalDetailsViewModel_Factory(setHealthMeasurementSystemUseCaseProvider, getHealthMeasurementSystemUseCaseProvider, getUserHealthProfileUseCaseProvider, finishCaloriesSetupUseCaseProvider, ioDispatcherProvider);
  }

  // Arguments go to the constructor in this exact order: the set, get and profile health use
  // cases, then the calories-setup use case, then the IO dispatcher. All five types differ, so a
  // swapped argument would fail to compile instead of binding the wrong value.
  public static HealthPersonalDetailsViewModel newInstance(
      SetHealthMeasurementSystemUseCase setHealthMeasurementSystemUseCase,
      GetHealthMeasurementSystemUseCase getHealthMeasurementSystemUseCase,
      GetUserHealthProfileUseCase getUserHealthProfileUseCase,
      FinishCaloriesSetupUseCase finishCaloriesSetupUseCase, CoroutineDispatcher ioDispatcher) {
    return new HealthPersonalDetailsViewModel(setHealthMeasurementSystemUseCase, getHealthMeasurementSystemUseCase, getUserHealthProfileUseCase, finishCaloriesSetupUseCase, ioDispatcher);
  }
}
