/*
 * Builds SpeechFocusViewModel instances from five stored providers: a property aggregate use case,
 * an IO dispatcher, the active-program-name use case, an event logger and an app logger. Each
 * get() resolves every provider and forwards the values, in constructor order, to newInstance,
 * which calls the constructor directly. create() is the static way to build the factory from
 * providers, and newInstance is for callers that already hold resolved dependencies.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SpeechFocusViewModel_Factory implements Factory<SpeechFocusViewModel> {
  /**
   * The other band factories share this PropertyAggregateUseCase type. The binding behind this
   * provider alone determines which aggregate the speech-focus view model reads and writes
   * through.
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public SpeechFocusViewModel_Factory(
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
  public SpeechFocusViewModel get() {
    // No instance is cached here, so every call produces a new SpeechFocusViewModel. Reuse of its
    // dependencies depends only on the providers' scoping.
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static SpeechFocusViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new SpeechFocusViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  public static SpeechFocusViewModel newInstance(
      PropertyAggregateUseCase propertyAggregateUseCase, CoroutineDispatcher ioDispatcher,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger,
      AppLogger appLogger) {
    return new SpeechFocusViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
