/*
 * Creates FittingSessionViewModel instances for Dagger from five providers: two use cases, an
 * EventLogger, a CoroutineDispatcher and a CoroutineScope. The constructor captures the providers
 * and does not call them. get resolves all five on each call and forwards them through
 * newInstance, which calls the view model constructor with the arguments in the same order. The
 * dispatcher and scope reach the view model only through these providers, so the bindings behind
 * them decide which dispatcher and which scope it receives.
 */
package app.ixsaria.android.ui.fittingsession;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.account.user.UserLostCredentialsFlowUseCase;
import app.ixsaria.domain.usecases.fittingsession.SetIsDisconnectionForcedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class FittingSessionViewModel_Factory implements Factory<FittingSessionViewModel> {
  private final Provider<SetIsDisconnectionForcedUseCase> setIsDisconnectionForcedUseCaseProvider;

  private final Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Supplies the value passed to the view model as ioDispatcher; the binding that feeds this
   * provider decides which dispatcher it is.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Supplies the value passed as applicationScope; the binding decides how long that scope lives.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  public FittingSessionViewModel_Factory(
      Provider<SetIsDisconnectionForcedUseCase> setIsDisconnectionForcedUseCaseProvider,
      Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.setIsDisconnectionForcedUseCaseProvider = setIsDisconnectionForcedUseCaseProvider;
    this.userLostCredentialsFlowUseCaseProvider = userLostCredentialsFlowUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  /**
   * Resolves all five providers on every call, in field order, so each call builds a new view
   * model from whatever the providers return at that moment.
   */
  @Override
  public FittingSessionViewModel get() {
    return newInstance(setIsDisconnectionForcedUseCaseProvider.get(), userLostCredentialsFlowUseCaseProvider.get(), eventLoggerProvider.get(), ioDispatcherProvider.get(), applicationScopeProvider.get());
  }

  /**
   * Stores the five providers in a new factory; none of them is called here.
   */
  public static FittingSessionViewModel_Factory create(
      Provider<SetIsDisconnectionForcedUseCase> setIsDisconnectionForcedUseCaseProvider,
      Provider<UserLostCredentialsFlowUseCase> userLostCredentialsFlowUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new FittingSessionViewModel_Factory(setIsDisconnectionForcedUseCaseProvider, userLostCredentialsFlowUseCaseProvider, eventLoggerProvider, ioDispatcherProvider, applicationScopeProvider);
  }

  /**
   * Builds the view model from values that are already resolved, skipping the providers; the
   * parameter order must stay aligned with the FittingSessionViewModel constructor.
   */
  public static FittingSessionViewModel newInstance(
      SetIsDisconnectionForcedUseCase setIsDisconnectionForcedUseCase,
      UserLostCredentialsFlowUseCase userLostCredentialsFlowUseCase, EventLogger eventLogger,
      CoroutineDispatcher ioDispatcher, CoroutineScope applicationScope) {
    return new FittingSessionViewModel(setIsDisconnectionForcedUseCase, userLostCredentialsFlowUseCase, eventLogger, ioDispatcher, applicationScope);
  }
}
