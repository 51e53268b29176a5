/*
 * Builds RemoteSupportHiConnectionViewModel instances for dependency injection from three
 * providers: the remote support device-states use case, the paired group use case and an IO
 * coroutine dispatcher. The providers are stored when the factory is constructed. Each get call
 * then resolves all three and passes the values to newInstance, which runs the view model
 * constructor.
 */
package app.ixsaria.android.ui.support.remote.conference;

import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetRemoteSupportDeviceStatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RemoteSupportHiConnectionViewModel_Factory implements Factory<RemoteSupportHiConnectionViewModel> {
  private final Provider<GetRemoteSupportDeviceStatesUseCase> getRemoteSupportDeviceStatesUseCaseProvider;

  private final Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RemoteSupportHiConnectionViewModel_Factory(
      Provider<GetRemoteSupportDeviceStatesUseCase> getRemoteSupportDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getRemoteSupportDeviceStatesUseCaseProvider = getRemoteSupportDeviceStatesUseCaseProvider;
    this.getPairedHiGroupUseCaseProvider = getPairedHiGroupUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoteSupportHiConnectionViewModel get() {
    // Providers are asked in constructor-argument order, so if an earlier provider throws, the
    // later ones are never asked. Nothing is cached here, so each call builds a new view model.
    return newInstance(getRemoteSupportDeviceStatesUseCaseProvider.get(), getPairedHiGroupUseCaseProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static entry point that wraps the three providers without asking any of them for a value yet.
   */
  public static RemoteSupportHiConnectionViewModel_Factory create(
      Provider<GetRemoteSupportDeviceStatesUseCase> getRemoteSupportDeviceStatesUseCaseProvider,
      Provider<GetPairedHiGroupUseCase> getPairedHiGroupUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoteSupportHiConnectionViewModel_Factory(getRemoteSupportDeviceStatesUseCaseProvider, getPairedHiGroupUseCaseProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model straight from values already resolved, with no provider involved. The
   * argument order must match the view model constructor.
   */
  public static RemoteSupportHiConnectionViewModel newInstance(
      GetRemoteSupportDeviceStatesUseCase getRemoteSupportDeviceStatesUseCase,
      GetPairedHiGroupUseCase getPairedHiGroupUseCase, CoroutineDispatcher ioDispatcher) {
    return new RemoteSupportHiConnectionViewModel(getRemoteSupportDeviceStatesUseCase, getPairedHiGroupUseCase, ioDispatcher);
  }
}
