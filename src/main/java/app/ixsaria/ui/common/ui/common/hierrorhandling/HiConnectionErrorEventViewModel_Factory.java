/*
 * Supplies HiConnectionErrorEventViewModel instances through Dagger's Factory interface. The four
 * dependency providers are fixed at construction. Each get call resolves them in order and passes
 * the results to newInstance, which invokes the view model constructor. The static create method
 * is an alternate entry to the constructor.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling;

import app.ixsaria.domain.usecases.componentManager.GetComponentActionEventUseCase;
import app.ixsaria.domain.usecases.componentManager.ResetErrorsForComponentUseCase;
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HiConnectionErrorEventViewModel_Factory implements Factory<HiConnectionErrorEventViewModel> {
  private final Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider;

  private final Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider;

  private final Provider<ResetErrorsForComponentUseCase> resetErrorsForComponentUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HiConnectionErrorEventViewModel_Factory(
      Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<ResetErrorsForComponentUseCase> resetErrorsForComponentUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getComponentActionEventUseCaseProvider = getComponentActionEventUseCaseProvider;
    this.removeDeviceUseCaseProvider = removeDeviceUseCaseProvider;
    this.resetErrorsForComponentUseCaseProvider = resetErrorsForComponentUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HiConnectionErrorEventViewModel get() {
    // The argument order here must match newInstance, which must in turn match the view model
    // constructor; the providers are resolved on every call, so whether instances are reused
    // depends on each provider's binding.
    return newInstance(getComponentActionEventUseCaseProvider.get(), removeDeviceUseCaseProvider.get(), resetErrorsForComponentUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static HiConnectionErrorEventViewModel_Factory create(
      Provider<GetComponentActionEventUseCase> getComponentActionEventUseCaseProvider,
      Provider<RemoveDeviceUseCase> removeDeviceUseCaseProvider,
      Provider<ResetErrorsForComponentUseCase> resetErrorsForComponentUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HiConnectionErrorEventViewModel_Factory(getComponentActionEventUseCaseProvider, removeDeviceUseCaseProvider, resetErrorsForComponentUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Static and stateless, so it builds a view model from dependencies the caller already holds and
   * skips the providers entirely.
   */
  public static HiConnectionErrorEventViewModel newInstance(
      GetComponentActionEventUseCase getComponentActionEventUseCase,
      RemoveDeviceUseCase removeDeviceUseCase,
      ResetErrorsForComponentUseCase resetErrorsForComponentUseCase,
      CoroutineDispatcher ioDispatcher) {
    return new HiConnectionErrorEventViewModel(getComponentActionEventUseCase, removeDeviceUseCase, resetErrorsForComponentUseCase, ioDispatcher);
  }
}
