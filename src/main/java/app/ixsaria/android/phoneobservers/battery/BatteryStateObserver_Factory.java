/*
 * Builds a BatteryStateObserver around a Fragment. It can take the Fragment from a stored
 * provider, or directly from a Fragment the caller already holds.
 */
package app.ixsaria.android.phoneobservers.battery;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BatteryStateObserver_Factory implements Factory<BatteryStateObserver> {
  private final Provider<Fragment> fragmentProvider;

  public BatteryStateObserver_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BatteryStateObserver get() {
    // Every call asks the provider for a Fragment again and constructs a new observer; nothing is
    // cached in this factory.
    return newInstance(fragmentProvider.get());
  }

  public static BatteryStateObserver_Factory create(Provider<Fragment> fragmentProvider) {
    return new BatteryStateObserver_Factory(fragmentProvider);
  }

  public static BatteryStateObserver newInstance(Fragment fragment) {
    return new BatteryStateObserver(fragment);
  }
}
