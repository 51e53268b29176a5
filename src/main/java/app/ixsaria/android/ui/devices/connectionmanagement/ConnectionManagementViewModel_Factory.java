/*
 * Builds ConnectionManagementViewModel instances for Dagger from four providers held since
 * construction. create wraps the providers. get resolves the get and set connection-type use
 * cases, the dispatcher and the event logger in that order, and newInstance passes them to the
 * view model constructor in the same order. A change to that constructor's parameter list must be
 * mirrored in the fields, create, get and newInstance.
 */
package app.ixsaria.android.ui.devices.connectionmanagement;

import app.ixsaria.domain.logger.EventLogger;
import app.ixsaria.domain.usecases.connection.GetHiConnectionTypeUseCase;
import app.ixsaria.domain.usecases.connection.SetHiConnectionTypeUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConnectionManagementViewModel_Factory implements Factory<ConnectionManagementViewModel> {
  private final Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider;

  private final Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider;

  // Supplies the dispatcher given as the third constructor argument.
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public ConnectionManagementViewModel_Factory(
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<EventLogger> eventLoggerProvider) {
    this.getHiConnectionTypeUseCaseProvider = getHiConnectionTypeUseCaseProvider;
    this.setHiConnectionTypeUseCaseProvider = setHiConnectionTypeUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public ConnectionManagementViewModel get() {
    return newInstance(getHiConnectionTypeUseCaseProvider.get(), setHiConnectionTypeUseCaseProvider.get(), dispatcherProvider.get(), eventLoggerProvider.get());
  }

  public static ConnectionManagementViewModel_Factory create(
      Provider<GetHiConnectionTypeUseCase> getHiConnectionTypeUseCaseProvider,
      Provider<SetHiConnectionTypeUseCase> setHiConnectionTypeUseCaseProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new ConnectionManagementViewModel_Factory(getHiConnectionTypeUseCaseProvider, setHiConnectionTypeUseCaseProvider, dispatcherProvider, eventLoggerProvider);
  }

  public static ConnectionManagementViewModel newInstance(
      GetHiConnectionTypeUseCase getHiConnectionTypeUseCase,
      SetHiConnectionTypeUseCase setHiConnectionTypeUseCase, CoroutineDispatcher dispatcher,
      EventLogger eventLogger) {
    return new ConnectionManagementViewModel(getHiConnectionTypeUseCase, setHiConnectionTypeUseCase, dispatcher, eventLogger);
  }
}
