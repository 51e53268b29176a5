/*
 * Builds AmbientBalanceViewModel objects for Dagger. The constructor or create() stores six
 * providers, and each get() takes one value from every provider and passes them to newInstance,
 * which calls the view model constructor directly. Besides these providers the factory keeps no
 * state, so every get() returns a new view model. Whether its dependencies are shared with other
 * objects depends on how each provider is scoped.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AmbientBalanceViewModel_Factory implements Factory<AmbientBalanceViewModel> {
  /**
   * The providers are stored without a null check, so a null provider only shows up as a
   * NullPointerException on the first get().
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public AmbientBalanceViewModel_Factory(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<AppLogger> appLoggerProvider) {
    this.propertyAggregateUseCaseProvider = propertyAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.getActiveProgramUseCaseProvider = getActiveProgramUseCaseProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  /**
   * Dependencies are fetched from left to right, so any provider that builds its value on demand
   * runs in this order, from the aggregate use case through to the app logger.
   */
  @Override
  public AmbientBalanceViewModel get() {
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), getActiveProgramUseCaseProvider.get(), appLoggerProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor and caches nothing: two calls give
   * two independent factories over the same providers.
   */
  public static AmbientBalanceViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<GetActiveProgramUseCase> getActiveProgramUseCaseProvider,
      Provider<AppLogger> appLoggerProvider) {
    return new AmbientBalanceViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, getActiveProgramUseCaseProvider, appLoggerProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through providers;
   * it adds nothing beyond the constructor call.
   */
  public static AmbientBalanceViewModel newInstance(PropertyAggregateUseCase propertyAggregateUseCase,
      CoroutineDispatcher ioDispatcher, GetActiveProgramNameUseCase getActiveProgramNameUseCase,
      EventLogger eventLogger, GetActiveProgramUseCase getActiveProgramUseCase,
      AppLogger appLogger) {
    return new AmbientBalanceViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, getActiveProgramUseCase, appLogger);
  }
}
