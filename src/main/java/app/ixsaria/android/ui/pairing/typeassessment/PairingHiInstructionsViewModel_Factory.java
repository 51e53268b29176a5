/*
 * Builds PairingHiInstructionsViewModel instances from a use case that sets a device pairing id
 * and from a coroutine dispatcher. get() resolves both providers on each call and hands them to
 * newInstance, so every call constructs a fresh ViewModel.
 */
package app.ixsaria.android.ui.pairing.typeassessment;

import app.ixsaria.domain.usecases.connection.SetDevicePairingIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairingHiInstructionsViewModel_Factory implements Factory<PairingHiInstructionsViewModel> {
  private final Provider<SetDevicePairingIdUseCase> setDevicePairingIdUseCaseProvider;

  /**
   * Supplies the value passed as the constructor's ioDispatcher argument; which dispatcher that is
   * depends on the provider bound for this type.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public PairingHiInstructionsViewModel_Factory(
      Provider<SetDevicePairingIdUseCase> setDevicePairingIdUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.setDevicePairingIdUseCaseProvider = setDevicePairingIdUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PairingHiInstructionsViewModel get() {
    return newInstance(setDevicePairingIdUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  public static PairingHiInstructionsViewModel_Factory create(
      Provider<SetDevicePairingIdUseCase> setDevicePairingIdUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new PairingHiInstructionsViewModel_Factory(setDevicePairingIdUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Direct construction path that takes already-resolved dependencies in constructor order.
   */
  public static PairingHiInstructionsViewModel newInstance(
      SetDevicePairingIdUseCase setDevicePairingIdUseCase, CoroutineDispatcher ioDispatcher) {
    return new PairingHiInstructionsViewModel(setDevicePairingIdUseCase, ioDispatcher);
  }
}
