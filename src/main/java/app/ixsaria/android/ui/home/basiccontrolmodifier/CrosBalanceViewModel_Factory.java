/*
 * Builds CrosBalanceViewModel objects for Dagger from nine providers. These cover the aggregate
 * use case, the IO dispatcher, reading the transmitter's mute state and side, setting left and
 * right mute, the active program name, and two loggers. Each get() pulls one value from every
 * provider and passes them to newInstance, which calls the view model constructor. Because
 * newInstance always uses new, every get() returns a separate view model. The providers are the
 * only state the factory holds.
 */
package app.ixsaria.android.ui.home.basiccontrolmodifier;

import app.ixsaria.domain.logger.AppLogger;
import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.aggregates.PropertyAggregateUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.GetActiveProgramNameUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateLeftUseCase;
import app.ixsaria.domain.usecases.basicremotecontrol.SetMuteStateRightUseCase;
import app.ixsaria.domain.usecases.cros.GetTxHiSideUseCase;
import app.ixsaria.domain.usecases.cros.GetTxMuteStateUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CrosBalanceViewModel_Factory implements Factory<CrosBalanceViewModel> {
  /**
   * None of the nine providers is checked for null here; a missing one fails with a
   * NullPointerException only when get() calls it.
   */
  private final Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetTxMuteStateUseCase> getTxMuteStateUseCaseProvider;

  private final Provider<GetTxHiSideUseCase> getTxHiSideUseCaseProvider;

  /**
   * The left and right mute use cases have distinct types, so swapping them in any argument list
   * fails to compile instead of silently crossing the two sides.
   */
  private final Provider<SetMuteStateLeftUseCase> setMuteStateLeftUseCaseProvider;

  private final Provider<SetMuteStateRightUseCase> setMuteStateRightUseCaseProvider;

  private final Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<AppLogger> appLoggerProvider;

  public CrosBalanceViewModel_Factory(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetTxMuteStateUseCase> getTxMuteStateUseCaseProvider,
      Provider<GetTxHiSideUseCase> getTxHiSideUseCaseProvider,
      Provider<SetMuteStateLeftUseCase> setMuteStateLeftUseCaseProvider,
      Provider<SetMuteStateRightUseCase> setMuteStateRightUseCaseProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    this.propertyAggregateUseCaseProvider = propertyAggregateUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getTxMuteStateUseCaseProvider = getTxMuteStateUseCaseProvider;
    this.getTxHiSideUseCaseProvider = getTxHiSideUseCaseProvider;
    this.setMuteStateLeftUseCaseProvider = setMuteStateLeftUseCaseProvider;
    this.setMuteStateRightUseCaseProvider = setMuteStateRightUseCaseProvider;
    this.getActiveProgramNameUseCaseProvider = getActiveProgramNameUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.appLoggerProvider = appLoggerProvider;
  }

  /**
   * Providers are called in the constructor's parameter order, so any provider that creates its
   * value on demand does so in this order on every call.
   */
  @Override
  public CrosBalanceViewModel get() {
    return newInstance(propertyAggregateUseCaseProvider.get(), ioDispatcherProvider.get(), getTxMuteStateUseCaseProvider.get(), getTxHiSideUseCaseProvider.get(), setMuteStateLeftUseCaseProvider.get(), setMuteStateRightUseCaseProvider.get(), getActiveProgramNameUseCaseProvider.get(), eventLoggerProvider.get(), appLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same nine parameters in the same order; it
   * performs no caching, so each call yields a new factory.
   */
  public static CrosBalanceViewModel_Factory create(
      Provider<PropertyAggregateUseCase> propertyAggregateUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetTxMuteStateUseCase> getTxMuteStateUseCaseProvider,
      Provider<GetTxHiSideUseCase> getTxHiSideUseCaseProvider,
      Provider<SetMuteStateLeftUseCase> setMuteStateLeftUseCaseProvider,
      Provider<SetMuteStateRightUseCase> setMuteStateRightUseCaseProvider,
      Provider<GetActiveProgramNameUseCase> getActiveProgramNameUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<AppLogger> appLoggerProvider) {
    return new CrosBalanceViewModel_Factory(propertyAggregateUseCaseProvider, ioDispatcherProvider, getTxMuteStateUseCaseProvider, getTxHiSideUseCaseProvider, setMuteStateLeftUseCaseProvider, setMuteStateRightUseCaseProvider, getActiveProgramNameUseCaseProvider, eventLoggerProvider, appLoggerProvider);
  }

  /**
   * Lets a caller build the view model from values it already holds. It is also the single place
   * where the argument order is matched to the view model constructor.
   */
  public static CrosBalanceViewModel newInstance(
      PropertyAggregateUseCase propertyAggregateUseCase, CoroutineDispatcher ioDispatcher,
      GetTxMuteStateUseCase getTxMuteStateUseCase, GetTxHiSideUseCase getTxHiSideUseCase,
      SetMuteStateLeftUseCase setMuteStateLeftUseCase,
      SetMuteStateRightUseCase setMuteStateRightUseCase,
      GetActiveProgramNameUseCase getActiveProgramNameUseCase, EventLogger eventLogger,
      AppLogger appLogger) {
    return new CrosBalanceViewModel(propertyAggregateUseCase, ioDispatcher, getTxMuteStateUseCase, getTxHiSideUseCase, setMuteStateLeftUseCase, setMuteStateRightUseCase, getActiveProgramNameUseCase, eventLogger, appLogger);
  }
}
