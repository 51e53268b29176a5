/*
 * Builds RemoteSupportHomeViewModel instances for injection from five providers: three use cases,
 * a CoroutineScope and a CoroutineDispatcher. create wraps the providers without resolving them,
 * so nothing is built until get() is called. get() then resolves every provider and hands the
 * results to newInstance, which calls the view model's constructor in a fixed argument order.
 */
package app.ixsaria.android.ui.support.remote.home;

import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetRendezvousIdsValidityUseCase;
import app.ixsaria.domain.usecases.remotesupport.GetWifiConnectionWarningDialogShouldShowAgainUseCase;
import app.ixsaria.domain.usecases.remotesupport.SetWifiConnectionWarningDialogShouldShowAgainUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class RemoteSupportHomeViewModel_Factory implements Factory<RemoteSupportHomeViewModel> {
  private final Provider<GetRendezvousIdsValidityUseCase> getRendezvousIdsValidityUseCaseProvider;

  private final Provider<GetWifiConnectionWarningDialogShouldShowAgainUseCase> getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider;

  private final Provider<SetWifiConnectionWarningDialogShouldShowAgainUseCase> setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider;

  /**
   * Supplies the scope the view model receives as its externalScope constructor argument.
   */
  private final Provider<CoroutineScope> externalScopeProvider;

  /**
   * Supplies the dispatcher the view model receives as its ioDispatcher constructor argument.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Keeps the providers unresolved. The parameter order here matches the order used by create and
   * newInstance.
   */
  public RemoteSupportHomeViewModel_Factory(
      Provider<GetRendezvousIdsValidityUseCase> getRendezvousIdsValidityUseCaseProvider,
      Provider<GetWifiConnectionWarningDialogShouldShowAgainUseCase> getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider,
      Provider<SetWifiConnectionWarningDialogShouldShowAgainUseCase> setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.getRendezvousIdsValidityUseCaseProvider = getRendezvousIdsValidityUseCaseProvider;
    this.getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider = getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider;
    this.setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider = setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider;
    this.externalScopeProvider = externalScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RemoteSupportHomeViewModel get() {
    // Every call resolves all five providers and constructs a new view model. This factory caches
    // nothing, so two get() calls give two distinct view models.
    return newInstance(getRendezvousIdsValidityUseCaseProvider.get(), getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider.get(), setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider.get(), externalScopeProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Static counterpart to the constructor, used where the injection graph is wired.
   */
  public static RemoteSupportHomeViewModel_Factory create(
      Provider<GetRendezvousIdsValidityUseCase> getRendezvousIdsValidityUseCaseProvider,
      Provider<GetWifiConnectionWarningDialogShouldShowAgainUseCase> getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider,
      Provider<SetWifiConnectionWarningDialogShouldShowAgainUseCase> setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider,
      Provider<CoroutineScope> externalScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RemoteSupportHomeViewModel_Factory(getRendezvousIdsValidityUseCaseProvider, getWifiConnectionWarningDialogShouldShowAgainUseCaseProvider, setWifiConnectionWarningDialogShouldShowAgainUseCaseProvider, externalScopeProvider, ioDispatcherProvider);
  }

  /**
   * Constructs directly from dependencies already in hand. The argument order must match the view
   * model's constructor: rendezvous IDs validity use case, the get and set Wi-Fi warning use
   * cases, then scope and dispatcher.
   */
  public static RemoteSupportHomeViewModel newInstance(
      GetRendezvousIdsValidityUseCase getRendezvousIdsValidityUseCase,
      GetWifiConnectionWarningDialogShouldShowAgainUseCase getWifiConnectionWarningDialogShouldShowAgainUseCase,
      SetWifiConnectionWarningDialogShouldShowAgainUseCase setWifiConnectionWarningDialogShouldShowAgainUseCase,
      CoroutineScope externalScope, CoroutineDispatcher ioDispatcher) {
    return new RemoteSupportHomeViewModel(getRendezvousIdsValidityUseCase, getWifiConnectionWarningDialogShouldShowAgainUseCase, setWifiConnectionWarningDialogShouldShowAgainUseCase, externalScope, ioDispatcher);
  }
}
