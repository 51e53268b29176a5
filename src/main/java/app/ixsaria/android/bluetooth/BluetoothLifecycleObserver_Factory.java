/*
 * Makes a new BluetoothLifecycleObserver on every get call by taking the current Fragment from its
 * provider and passing it to the constructor through newInstance.
 */
package app.ixsaria.android.bluetooth;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothLifecycleObserver_Factory implements Factory<BluetoothLifecycleObserver> {
  private final Provider<Fragment> fragmentProvider;

  public BluetoothLifecycleObserver_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public BluetoothLifecycleObserver get() {
    return newInstance(fragmentProvider.get());
  }

  public static BluetoothLifecycleObserver_Factory create(Provider<Fragment> fragmentProvider) {
    return new BluetoothLifecycleObserver_Factory(fragmentProvider);
  }

  /**
   * Can be called without a factory instance when a Fragment is already at hand.
   */
  public static BluetoothLifecycleObserver newInstance(Fragment fragment) {
    return new BluetoothLifecycleObserver(fragment);
  }
}
