/*
 * Builds MiddleViewModel instances from five providers: a property aggregate use case, an IO
 * dispatcher, the active-program-name use case, an event logger and an app logger. get() resolves
 * each provider on every call and passes the values to newInstance, which calls the constructor
 * directly. create() wraps a set of providers into a factory, while newInstance serves callers
 * that already hold resolved values.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MiddleViewModel_Factory implements Factory<MiddleViewModel> {
  /**
   * The Noise-reduction, speech-focus and treble factories use this same PropertyAggregateUseCase
   * type. Nothing here tells the instances apart, so the provider passed to the constructor
   * decides which instance this view model receives.
   */
  private final Provider<PropertyAggregateUseCase> middleAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public MiddleViewModel_Factory(Provider<PropertyAggregateUseCase> middleAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.middleAggregateUseCaseProvider = middleAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public MiddleViewModel get() {
    // A new MiddleViewModel is built on every call. Any sharing of its dependencies comes only
    // from how the providers are scoped.
    return newInstance(middleAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static MiddleViewModel_Factory create(
      Provider<PropertyAggregateUseCase> middleAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new MiddleViewModel_Factory(middleAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  public static MiddleViewModel newInstance(PropertyAggregateUseCase middleAggregateUseCase,
      CoroutineDispatcher ioDispatcher, GetActiveProgramNameUseCase getActiveProgramNameUseCase,
      EventLogger eventLogger, AppLogger appLogger) {
    return new MiddleViewModel(middleAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
