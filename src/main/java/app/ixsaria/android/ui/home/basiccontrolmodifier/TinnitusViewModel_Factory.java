/*
 * Builds TinnitusViewModel objects for Dagger from five providers: the aggregate use case, the IO
 * dispatcher, the active program name use case and two loggers. Each get() takes one value from
 * every provider, in constructor order, and hands them to newInstance, which always calls new. The
 * providers are the factory's only state.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TinnitusViewModel_Factory implements Factory<TinnitusViewModel> {
  /**
   * Stored without null checks; a null provider fails with a NullPointerException on the first
   * get().
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public TinnitusViewModel_Factory(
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

  /**
   * Dependencies are resolved in argument order each time, so a provider that builds on demand
   * runs once per call.
   */
  @Override
  public TinnitusViewModel get() {
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  /**
   * Only forwards to the constructor; two calls give two factories.
   */
  public static TinnitusViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new TinnitusViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved.
   */
  public static TinnitusViewModel newInstance(PropertyAggregateUseCase propertyAggregateUseCase,
      CoroutineDispatcher ioDispatcher, GetActiveProgramNameUseCase getActiveProgramNameUseCase,
      EventLogger eventLogger, AppLogger appLogger) {
    return new TinnitusViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
