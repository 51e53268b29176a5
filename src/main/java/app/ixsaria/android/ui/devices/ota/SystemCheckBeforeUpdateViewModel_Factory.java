/*
 * Builds SystemCheckBeforeUpdateViewModel instances for Dagger from three held providers. get()
 * reads each provider once and forwards the values to newInstance, which calls the view model
 * constructor. create() wraps the constructor, and newInstance serves callers that already hold
 * the dependencies.
 */
package app.ixsaria.android.ui.devices.ota;

import app.ixsaria.domain.usecases.ota.CheckPreconditionUseCase;
import app.ixsaria.domain.usecases.ota.GetPreconditionCheckResultsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SystemCheckBeforeUpdateViewModel_Factory implements Factory<SystemCheckBeforeUpdateViewModel> {
  private final Provider<CheckPreconditionUseCase> checkPreconditionUseCaseProvider;

  private final Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider;

  /**
   * Held third and passed last to the view model, unlike the running-update factory, where the
   * dispatcher comes first.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SystemCheckBeforeUpdateViewModel_Factory(
      Provider<CheckPreconditionUseCase> checkPreconditionUseCaseProvider,
      Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.checkPreconditionUseCaseProvider = checkPreconditionUseCaseProvider;
    this.getPreconditionCheckResultsUseCaseProvider = getPreconditionCheckResultsUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SystemCheckBeforeUpdateViewModel get() {
    // The argument order must match both newInstance and the view model constructor; all three
    // providers are read on each call.
    return newInstance(checkPreconditionUseCaseProvider.get(), getPreconditionCheckResultsUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static SystemCheckBeforeUpdateViewModel_Factory create(
      Provider<CheckPreconditionUseCase> checkPreconditionUseCaseProvider,
      Provider<GetPreconditionCheckResultsUseCase> getPreconditionCheckResultsUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SystemCheckBeforeUpdateViewModel_Factory(checkPreconditionUseCaseProvider, getPreconditionCheckResultsUseCaseProvider, ioDispatcherProvider);
  }

  public static SystemCheckBeforeUpdateViewModel newInstance(
      CheckPreconditionUseCase checkPreconditionUseCase,
      GetPreconditionCheckResultsUseCase getPreconditionCheckResultsUseCase,
      CoroutineDispatcher ioDispatcher) {
    // No provider is involved here: the caller supplies all three objects, and none is checked for
    // null.
    return new SystemCheckBeforeUpdateViewModel(checkPreconditionUseCase, getPreconditionCheckResultsUseCase, ioDispatcher);
  }
}
