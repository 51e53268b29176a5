/*
 * Builds TapControlViewModel instances for Dagger from providers of DoubleTapAction,
 * TapSensitivity and an IO CoroutineDispatcher. create stores the providers, and get resolves all
 * three at call time before forwarding them to newInstance. Each call yields a new view model,
 * with collaborators as fresh as the providers make them.
 */
package app.ixsaria.android.ui.devices.tapcontrol;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TapControlViewModel_Factory implements Factory<TapControlViewModel> {
  private final Provider<DoubleTapAction> doubleTapActionProvider;

  private final Provider<TapSensitivity> tapSensitivityProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TapControlViewModel_Factory(Provider<DoubleTapAction> doubleTapActionProvider,
      Provider<TapSensitivity> tapSensitivityProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.doubleTapActionProvider = doubleTapActionProvider;
    this.tapSensitivityProvider = tapSensitivityProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TapControlViewModel get() {
    // Providers are resolved in constructor order: double-tap action, then sensitivity, then
    // dispatcher.
    return newInstance(doubleTapActionProvider.get(), tapSensitivityProvider.get(), ioDispatcherProvider.get());
  }

  public static TapControlViewModel_Factory create(Provider<DoubleTapAction> doubleTapActionProvider,
      Provider<TapSensitivity> tapSensitivityProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TapControlViewModel_Factory(doubleTapActionProvider, tapSensitivityProvider, ioDispatcherProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved.
   */
  public static TapControlViewModel newInstance(DoubleTapAction doubleTapAction,
      TapSensitivity tapSensitivity, CoroutineDispatcher ioDispatcher) {
    return new TapControlViewModel(doubleTapAction, tapSensitivity, ioDispatcher);
  }
}
