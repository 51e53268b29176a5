/*
 * Builds NoiseReductionViewModel instances. The constructor keeps providers for a property
 * aggregate use case, an IO dispatcher, the active-program-name use case and two loggers. get()
 * asks each provider for a value on every call and hands the values, in constructor order, to
 * newInstance, which calls the view-model constructor. create() builds the factory from providers,
 * and newInstance lets callers that already hold values skip the providers.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NoiseReductionViewModel_Factory implements Factory<NoiseReductionViewModel> {
  /**
   * The middle, speech-focus and treble factories use this same PropertyAggregateUseCase type. The
   * binding supplied through this provider is the only thing that decides which aggregate the
   * noise-reduction view model works with.
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public NoiseReductionViewModel_Factory(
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
  public NoiseReductionViewModel get() {
    // Each call resolves all five providers again and always builds a new view model. The
    // providers decide whether the dependencies are shared or fresh.
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static NoiseReductionViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new NoiseReductionViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  public static NoiseReductionViewModel newInstance(
      PropertyAggregateUseCase propertyAggregateUseCase, CoroutineDispatcher ioDispatcher,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger,
      AppLogger appLogger) {
    return new NoiseReductionViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
