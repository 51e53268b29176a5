/*
 * Builds a PhoneCallStateObserver around a Fragment. It can take the Fragment from a stored
 * provider, or directly from a Fragment passed to newInstance.
 */
package app.ixsaria.android.phoneobservers.calls;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhoneCallStateObserver_Factory implements Factory<PhoneCallStateObserver> {
  private final Provider<Fragment> fragmentProvider;

  public PhoneCallStateObserver_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public PhoneCallStateObserver get() {
    // Each call fetches a Fragment from the provider again and wraps it in a new observer, so no
    // observer is reused across calls.
    return newInstance(fragmentProvider.get());
  }

  public static PhoneCallStateObserver_Factory create(Provider<Fragment> fragmentProvider) {
    return new PhoneCallStateObserver_Factory(fragmentProvider);
  }

  public static PhoneCallStateObserver newInstance(Fragment fragment) {
    return new PhoneCallStateObserver(fragment);
  }
}
