/*
 * Builds DynamicViewModel for Dagger from five Providers whose types and order match
 * BassViewModel_Factory: a PropertyAggregateUseCase, a CoroutineDispatcher, the active program
 * name use case, an event logger and an app logger. Each get() resolves all five and constructs a
 * new view model through newInstance. create() builds the factory from the Providers, and
 * newInstance() accepts ready objects instead.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DynamicViewModel_Factory implements Factory<DynamicViewModel> {
  /**
   * Same PropertyAggregateUseCase type that BassViewModel_Factory uses, so which instance arrives
   * depends only on the binding behind this Provider.
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  /**
   * Passed unchanged as the second constructor argument, with no check of which dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public DynamicViewModel_Factory(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.propertyAggregateUseCaseProvider = propertyAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public DynamicViewModel get() {
    // Providers are read left to right on every call, and nothing is cached, so each call yields a
    // new view model; a Provider that throws stops construction.
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static DynamicViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new DynamicViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Parameter order must match the DynamicViewModel constructor, and get() depends on it, so a
   * constructor change must be mirrored both here and in get().
   */
  public static DynamicViewModel newInstance(PropertyAggregateUseCase propertyAggregateUseCase,
      CoroutineDispatcher ioDispatcher,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger,
      AppLogger appLogger) {
    return new DynamicViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
