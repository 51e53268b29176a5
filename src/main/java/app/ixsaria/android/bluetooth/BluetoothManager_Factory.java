/*
 * Builds a BluetoothManager from a lifecycle observer and a BluetoothAdapter. get fetches both
 * from their providers at call time and passes them, observer first, to newInstance, which runs
 * the constructor.
 */
package app.ixsaria.android.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BluetoothManager_Factory implements Factory<BluetoothManager> {
  private final Provider<BluetoothLifecycleObserver> bluetoothLifecycleObserverProvider;

  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothManager_Factory(
      Provider<BluetoothLifecycleObserver> bluetoothLifecycleObserverProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothLifecycleObserverProvider = bluetoothLifecycleObserverProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public BluetoothManager get() {
    // Both providers are queried on every call, and each call returns a new manager. Whether two
    // managers share one observer or one adapter depends on how those providers are scoped, not on
    // this class.
    return newInstance(bluetoothLifecycleObserverProvider.get(), bluetoothAdapterProvider.get());
  }

  public static BluetoothManager_Factory create(
      Provider<BluetoothLifecycleObserver> bluetoothLifecycleObserverProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothManager_Factory(bluetoothLifecycleObserverProvider, bluetoothAdapterProvider);
  }

  public static BluetoothManager newInstance(BluetoothLifecycleObserver bluetoothLifecycleObserver,
      BluetoothAdapter bluetoothAdapter) {
    return new BluetoothManager(bluetoothLifecycleObserver, bluetoothAdapter);
  }
}
