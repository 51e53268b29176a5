/*
 * Builds BassViewModel for Dagger from five Providers: a PropertyAggregateUseCase, a
 * CoroutineDispatcher, the active program name use case, an event logger and an app logger. Each
 * get() resolves all five and constructs a new view model through newInstance in that order.
 * create() builds the factory from the Providers, and newInstance() accepts ready objects instead.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BassViewModel_Factory implements Factory<BassViewModel> {
  /**
   * Typed as the shared PropertyAggregateUseCase, the same type DynamicViewModel_Factory takes, so
   * which instance arrives depends only on the binding behind this Provider.
   */
  private final Provider<PropertyAggregateUseCase> bassAggregateUseCaseProvider;

  /**
   * Passed straight through as the second constructor argument; the factory does not check which
   * dispatcher it receives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public BassViewModel_Factory(Provider<PropertyAggregateUseCase> bassAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.bassAggregateUseCaseProvider = bassAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public BassViewModel get() {
    // Providers are read left to right on each call, so one that throws stops construction before
    // the view model exists.
    return newInstance(bassAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  public static BassViewModel_Factory create(
      Provider<PropertyAggregateUseCase> bassAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new BassViewModel_Factory(bassAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Parameter order must match the BassViewModel constructor, and get() depends on it, so a
   * constructor change must be mirrored both here and in get().
   */
  public static BassViewModel newInstance(PropertyAggregateUseCase bassAggregateUseCase,
      CoroutineDispatcher ioDispatcher,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger,
      AppLogger appLogger) {
    return new BassViewModel(bassAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
