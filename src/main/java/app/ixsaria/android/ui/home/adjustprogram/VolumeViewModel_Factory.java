/*
 * Builds VolumeViewModel instances for dependency injection. The constructor or create() stores
 * five dependency providers once. Each get() call takes one value from every provider and passes
 * them to newInstance(), which calls the VolumeViewModel constructor. The factory keeps no state
 * beyond those providers, so one factory can serve any number of get() calls.
 */
package app.ixsaria.android.ui.home.adjustprogram;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementing Dagger's Factory lets the injection graph use this class wherever a Provider of
 * VolumeViewModel is needed.
 */
public final class VolumeViewModel_Factory implements Factory<VolumeViewModel> {
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public VolumeViewModel_Factory(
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
  public VolumeViewModel get() {
    // The providers are read in the order of the view model's constructor parameters. A new
    // VolumeViewModel is built on every call, and nothing is cached here.
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  /**
   * Static entry point for the graph. It returns a fresh factory each time rather than a shared
   * one.
   */
  public static VolumeViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new VolumeViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, without going through the
   * providers.
   */
  public static VolumeViewModel newInstance(PropertyAggregateUseCase propertyAggregateUseCase,
      CoroutineDispatcher ioDispatcher, GetActiveProgramNameUseCase getActiveProgramNameUseCase,
      EventLogger eventLogger, AppLogger appLogger) {
    return new VolumeViewModel(propertyAggregateUseCase, ioDispatcher, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
