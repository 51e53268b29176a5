/*
 * Creates InternetConnectivityChecker instances for Dagger from a Fragment provider and an
 * InternetConnectivityCallback provider. get resolves both providers on every call and hands the
 * results to newInstance, which runs the checker constructor. As a result, each call yields a new
 * checker bound to whatever fragment and callback the providers return at that moment.
 */
package app.ixsaria.ui.common.internetconnectivity;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InternetConnectivityChecker_Factory implements Factory<InternetConnectivityChecker> {
  private final Provider<Fragment> fragmentProvider;

  private final Provider<InternetConnectivityCallback> internetConnectivityCallbackProvider;

  public InternetConnectivityChecker_Factory(Provider<Fragment> fragmentProvider,
      Provider<InternetConnectivityCallback> internetConnectivityCallbackProvider) {
    this.fragmentProvider = fragmentProvider;
    this.internetConnectivityCallbackProvider = internetConnectivityCallbackProvider;
  }

  /**
   * The fragment is resolved before the callback. Each call builds a separate checker, and nothing
   * is shared between calls.
   */
  @Override
  public InternetConnectivityChecker get() {
    return newInstance(fragmentProvider.get(), internetConnectivityCallbackProvider.get());
  }

  public static InternetConnectivityChecker_Factory create(Provider<Fragment> fragmentProvider,
      Provider<InternetConnectivityCallback> internetConnectivityCallbackProvider) {
    return new InternetConnectivityChecker_Factory(fragmentProvider, internetConnectivityCallbackProvider);
  }

  /**
   * Lets a caller build a checker directly when the fragment and callback are already at hand. The
   * parameter names keep the Provider suffix, but they take plain instances.
   */
  public static InternetConnectivityChecker newInstance(Fragment fragmentProvider,
      InternetConnectivityCallback internetConnectivityCallbackProvider) {
    return new InternetConnectivityChecker(fragmentProvider, internetConnectivityCallbackProvider);
  }
}
