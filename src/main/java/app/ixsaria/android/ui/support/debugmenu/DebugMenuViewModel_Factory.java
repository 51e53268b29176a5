/*
 * Builds a DebugMenuViewModel from six use-case dependencies, each reached through its own
 * provider. The constructor or create only stores the providers. get then asks each one for a
 * value and hands the six results to newInstance, which calls the view model constructor. Nothing
 * is cached, so every get call returns a new view model.
 */
package app.ixsaria.android.ui.support.debugmenu;

import app.ixsaria.domain.usecases.support.debugmenu.IsLatestChinookWorkerUsedUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.IsPairingInfoVisibleUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.IsWhiteListDeactivatedUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetPairingInfoVisibleUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetUseLatestChinookWorkerUseCase;
import app.ixsaria.domain.usecases.support.debugmenu.SetWhiteListDeactivatedUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DebugMenuViewModel_Factory implements Factory<DebugMenuViewModel> {
  /**
   * Providers are held rather than instances, so resolution waits until each get call and follows
   * whatever scoping the providing graph applies.
   */
  private final Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider;

  private final Provider<IsWhiteListDeactivatedUseCase> isWhiteListDeactivatedUseCaseProvider;

  private final Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedProvider;

  private final Provider<SetPairingInfoVisibleUseCase> setPairingInfoVisibleUseCaseProvider;

  private final Provider<SetWhiteListDeactivatedUseCase> setWhiteListDeactivatedUseCaseProvider;

  private final Provider<SetUseLatestChinookWorkerUseCase> setLatestChinookWorkerUsedProvider;

  /**
   * Only stores the six providers and requests no use case, so creating the factory builds no
   * dependencies.
   */
  public DebugMenuViewModel_Factory(
      Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider,
      Provider<IsWhiteListDeactivatedUseCase> isWhiteListDeactivatedUseCaseProvider,
      Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedProvider,
      Provider<SetPairingInfoVisibleUseCase> setPairingInfoVisibleUseCaseProvider,
      Provider<SetWhiteListDeactivatedUseCase> setWhiteListDeactivatedUseCaseProvider,
      Provider<SetUseLatestChinookWorkerUseCase> setLatestChinookWorkerUsedProvider) {
    this.isPairingInfoVisibleUseCaseProvider = isPairingInfoVisibleUseCaseProvider;
    this.isWhiteListDeactivatedUseCaseProvider = isWhiteListDeactivatedUseCaseProvider;
    this.isLatestChinookWorkerUsedProvider = isLatestChinookWorkerUsedProvider;
    this.setPairingInfoVisibleUseCaseProvider = setPairingInfoVisibleUseCaseProvider;
    this.setWhiteListDeactivatedUseCaseProvider = setWhiteListDeactivatedUseCaseProvider;
    this.setLatestChinookWorkerUsedProvider = setLatestChinookWorkerUsedProvider;
  }

  @Override
  public DebugMenuViewModel get() {
    // Java evaluates the arguments left to right, so providers are queried in field order. If one
    // throws, the later ones are not asked and no view model is built.
    return newInstance(isPairingInfoVisibleUseCaseProvider.get(), isWhiteListDeactivatedUseCaseProvider.get(), isLatestChinookWorkerUsedProvider.get(), setPairingInfoVisibleUseCaseProvider.get(), setWhiteListDeactivatedUseCaseProvider.get(), setLatestChinookWorkerUsedProvider.get());
  }

  /**
   * Unlike factories without dependencies, which share one instance, this returns a new factory
   * per call because each one holds its own providers.
   */
  public static DebugMenuViewModel_Factory create(
      Provider<IsPairingInfoVisibleUseCase> isPairingInfoVisibleUseCaseProvider,
      Provider<IsWhiteListDeactivatedUseCase> isWhiteListDeactivatedUseCaseProvider,
      Provider<IsLatestChinookWorkerUsedUseCase> isLatestChinookWorkerUsedProvider,
      Provider<SetPairingInfoVisibleUseCase> setPairingInfoVisibleUseCaseProvider,
      Provider<SetWhiteListDeactivatedUseCase> setWhiteListDeactivatedUseCaseProvider,
      Provider<SetUseLatestChinookWorkerUseCase> setLatestChinookWorkerUsedProvider) {
    return new DebugMenuViewModel_Factory(isPairingInfoVisibleUseCaseProvider, isWhiteListDeactivatedUseCaseProvider, isLatestChinookWorkerUsedProvider, setPairingInfoVisibleUseCaseProvider, setWhiteListDeactivatedUseCaseProvider, setLatestChinookWorkerUsedProvider);
  }

  /**
   * Takes use cases that are already resolved, so the view model can be built without providers.
   * Each parameter type is distinct, so a misordered call fails to compile.
   */
  public static DebugMenuViewModel newInstance(
      IsPairingInfoVisibleUseCase ipivuc, IsWhiteListDeactivatedUseCase iwlduc,
      IsLatestChinookWorkerUsedUseCase ilcwuuc, SetPairingInfoVisibleUseCase spivuc,
      SetWhiteListDeactivatedUseCase swlduc, SetUseLatestChinookWorkerUseCase sulcwuc) {
    return new DebugMenuViewModel(ipivuc, iwlduc, ilcwuuc, spivuc, swlduc, sulcwuc);
  }
}
