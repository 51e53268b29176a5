/*
 * Builds TrebleViewModel instances from five providers: a property aggregate use case, an IO
 * dispatcher, the active-program-name use case, an event logger and an app logger. get() resolves
 * each provider on every call and passes the values to newInstance, which calls the constructor.
 * create() assembles the factory from providers, and newInstance serves callers holding ready
 * values. EqualizationViewModel_Factory takes a TrebleViewModel provider, so the treble view model
 * can reach the equalization view model through a provider.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TrebleViewModel_Factory implements Factory<TrebleViewModel> {
  /**
   * The middle, noise-reduction and speech-focus factories use the same PropertyAggregateUseCase
   * type. The instance this provider yields is the only thing that links this view model to the
   * treble aggregate.
   */
  private final Provider<PropertyAggregateUseCase> trebleAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public TrebleViewModel_Factory(
      Provider<PropertyAggregateUseCase> trebleAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.trebleAggregateUseCaseProvider = trebleAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public TrebleViewModel get() {
    // Every call builds a new TrebleViewModel. Whether its dependencies are shared depends only on
    // how the providers are scoped.
    return newInstance(trebleAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static TrebleViewModel_Factory create(
      Provider<PropertyAggregateUseCase> trebleAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new TrebleViewModel_Factory(trebleAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  public static TrebleViewModel newInstance(PropertyAggregateUseCase trebleAggregateUseCase,
      CoroutineDispatcher ioDispatcher, GetActiveProgramNameUseCase getActiveProgramNameUseCase,
      EventLogger eventLogger, AppLogger appLogger) {
    return new TrebleViewModel(trebleAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
